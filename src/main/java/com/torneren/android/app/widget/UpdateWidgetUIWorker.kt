/*
 * Asks the widget provider to redraw without fetching new data, then reports success.
 */
package com.torneren.android.app.widget

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

class UpdateWidgetUIWorker (context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        HTVWidgetProvider.updateWidgets(applicationContext)
        return Result.success()
    }
}
