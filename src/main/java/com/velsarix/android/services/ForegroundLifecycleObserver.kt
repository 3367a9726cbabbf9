/*
 * Switches notification-permission checks between a one-second loop while any activity is resumed
 * and a periodic background job while none is. Resumes raise and pauses lower the poller's shared
 * foregroundCount, and only the step from or to zero acts: it flips the polling flag, launches the
 * loop in the poller's scope, and cancels or enqueues the job in the lazily created WorkManager.
 */
package com.velsarix.android.services

import android.app.Activity
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import com.velsarix.android.ActivityLifecycleListener
import com.velsarix.android.SdkLogHolder.logger as PNLogger
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

internal class ForegroundLifecycleObserver(private val poller: NotificationPermissionPoller) :
    ActivityLifecycleListener {
    override fun onActivityResumed(activity: Activity) {
        // getAndIncrement returns the count before this resume, so only the first resumed activity
        // (0 → 1) starts the loop, while a second one (1 → 2) only raises the count.
        when (poller.foregroundCount.getAndIncrement()) {
            NotificationPermissionPoller.DEFAULT_VALUE -> {
                PNLogger.debug("[e] Starting foreground checker, canceling background worker")

                poller.scope.launch {
                    poller.pollPermissions()
                }

                // The name must match the one enqueued on pause, so the periodic job does not run
                // alongside the loop.
                poller.workManager.value.cancelUniqueWork("velsarix_notification_permission_poll")
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // decrementAndGet returns the new count, so only the last pause (1 → 0) hands over to the
        // worker.
        when (poller.foregroundCount.decrementAndGet()) {
            NotificationPermissionPoller.DEFAULT_VALUE -> {
                PNLogger.debug(
                    "[e] Starting background worker, stopping foreground checker"
                )

                // Clearing the flag ends the pollPermissions loop after its current delay.
                poller.polling.set(false)
                val constraints = Constraints.Builder().build()
                // the WorkManager constraints defined above, along with
                // the interval
                val request =
                    PeriodicWorkRequestBuilder<PNPermissionPoller.NotificationPermissionWorker>(
                        60,
                        TimeUnit.MINUTES
                    )
                        .setConstraints(constraints).build()
                // UPDATE keeps one job under this name and replaces its request instead of adding
                // another job.
                poller.workManager.value.enqueueUniquePeriodicWork(
                    "velsarix_notification_permission_poll",
                    ExistingPeriodicWorkPolicy.UPDATE,
                    request
                )
            }
        }
    }
}
