/*
 * Suspends for one second, then finishes the nowcast activity with false.
 */
package net.sydalor.android.nowcast

import com.torneren.android.feature_nowcast.ui.NowcastActivity
import kotlinx.coroutines.delay

class FinishNowcastActivityDelayed(val activity: NowcastActivity) {

    suspend fun run() {
        delay(1000)
        activity.finish(false)
    }
}
