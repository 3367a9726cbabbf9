/*
 * Holds the state that ForegroundLifecycleObserver drives: a lazy WorkManager, the polling flag,
 * the resumed-activity count and an IO coroutine scope. Construction registers the observer and,
 * when an activity is already available, replays a resume so polling starts at once.
 */
package com.velsarix.android.services

import android.content.Context
import androidx.work.WorkManager
import com.velsarix.android.ActivityLifecycleObserver
import com.velsarix.android.PushSDK
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

internal class NotificationPermissionPoller constructor(context: Context) {
    /**
     * Defers WorkManager.getInstance until work is first cancelled or enqueued.
     */
    internal val workManager = lazy { getWorkManager(context) }

    internal val polling = AtomicBoolean(false)

    // for handling concurrent activities
    internal val foregroundCount = AtomicInteger(DEFAULT_VALUE)

    internal companion object {
        const val DEFAULT_VALUE = 0

        private fun getWorkManager(context: Context): WorkManager {
            return WorkManager.getInstance(context)
        }
    }

    /**
     * Checks for a permission mismatch each second until a pause clears polling. Rounds with no
     * PushSDK instance only wait.
     */
    internal suspend fun pollPermissions() {
        polling.compareAndSet(false, true)

        while (polling.get()) {
            PushSDK.instanceOrNull?.let {
                PermissionStatusHelper.checkPermissionMismatch(it)
            }

            delay(1.seconds)
        }
    }

    internal val scope = CoroutineScope(Dispatchers.IO + Job())

    /**
     * Runs after the property initializers above, so scope exists before the replayed resume
     * launches pollPermissions.
     */
    init {
        val observer = ForegroundLifecycleObserver(this)
        ActivityLifecycleObserver.activityListeners["PNPermissionPoller"] = observer
        (PushSDK.pnPushSDKPlatformCallback?.platformActivity()
            ?: ActivityLifecycleObserver.instance?.let {
                it.currentActivity ?: PushSDK.instanceOrNull?.platformCallbacks?.platformActivity()
            })
            ?.let { observer.onActivityResumed(activity = it) }
    }
}
