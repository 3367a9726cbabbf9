/*
 * Runs the widget data refresh as a WorkManager coroutine job: it takes the Koin-provided
 * WidgetDataUpdater, runs it, and reports success.
 */
package com.torneren.android.feature_widget.schedule

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.torneren.android.feature_widget.domain.WidgetDataUpdater
import kotlinx.coroutines.coroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class UpdateWidgetDataWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params),
        KoinComponent {

    /**
     * Koin's inject is lazy, so the updater is resolved on the first access to value inside
     * doWork.
     */
    private val widgetDataUpdater = inject<WidgetDataUpdater>()

    override suspend fun doWork(): Result = coroutineScope {
        // The returned Either is dropped, so the worker reports success whatever the fetch result.
        widgetDataUpdater.value.execute()

        Result.success()
    }
}
