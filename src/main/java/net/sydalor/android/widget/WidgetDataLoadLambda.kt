/*
 * Runs the widget data updater once, logs the outcome, and maps its Either result to a WorkManager
 * result.
 */
package net.sydalor.android.widget

import androidx.work.ListenableWorker
import com.elnefen.android.hub.Either
import com.elnefen.android.hub.error
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.torneren.android.feature_widget.schedule.UpdateWidgetDataWorker
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class WidgetDataLoadLambda(
    private val worker: UpdateWidgetDataWorker,
) {

    suspend operator fun invoke(coroutineScope: CoroutineScope): ListenableWorker.Result {
        Timber.tag(worker.LOG_TAG).d("doWork()")
        // Left makes WorkManager reschedule the work rather than fail it, and Right marks it
        // finished.
        return when (val result = worker.widgetDataUpdater.execute()) {
            is Either.Left -> {
                // Both outcome logs take their tag from the coroutine scope, not from the worker.
                Timber.tag(coroutineScope.LOG_TAG).e(result.error, "error loading widget data")
                ListenableWorker.Result.retry()
            }
            is Either.Right -> {
                Timber.tag(coroutineScope.LOG_TAG).i("success loading widget data")
                ListenableWorker.Result.success()
            }
        }

    }

}
