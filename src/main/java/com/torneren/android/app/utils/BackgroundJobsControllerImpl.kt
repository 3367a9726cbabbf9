/*
 * Hands scheduling and cancelling to HTVBackgroundLocationWorker's job functions, using the
 * context given at construction.
 */
package com.torneren.android.app.utils

import android.content.Context

class BackgroundJobsControllerImpl(private val context: Context) : BackgroundJobsController {
    override fun scheduleBackgroundJobs() = HTVBackgroundLocationWorker.scheduleJobs(context)

    override fun cancelBackgroundJobs() = HTVBackgroundLocationWorker.cancelJob(context)
}
