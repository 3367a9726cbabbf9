/*
 * Runs WidgetUIUpdater as a plain synchronous Worker, which WorkManager calls on a background
 * thread. It then reports success, so WorkManager never retries this job.
 */
package com.torneren.android.feature_widget.schedule

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.torneren.android.feature_widget.ui.WidgetUIUpdater
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class UpdateWidgetUIWorker(context: Context, params: WorkerParameters) : Worker(context, params),
        KoinComponent {

    /**
     * Resolved lazily through Koin on the first access to value.
     */
    private val widgetUIUpdater = inject<WidgetUIUpdater>()

    override fun doWork(): Result {
        widgetUIUpdater.value.execute()

        return Result.success()
    }
}
