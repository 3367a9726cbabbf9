package com.torneren.android.app.utils

/**
 * Starts and stops the periodic background work of the severe weather alerts.
 */
interface BackgroundJobsController {
    fun scheduleBackgroundJobs()
    fun cancelBackgroundJobs()
}
