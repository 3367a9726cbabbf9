package net.sydalor.android.callbacks

import com.torneren.android.app.activity.FullScreenVideoActivity
import kotlinx.coroutines.delay

/**
 * Waits one second, then finishes the activity.
 */
internal suspend fun DelayedFinishCoroutine(activity: FullScreenVideoActivity) {
    // Waits 1000 ms; if the calling scope is cancelled first, finish is never called.
    delay(1000L)
    activity.finish(false)
}
