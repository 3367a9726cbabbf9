/*
 * Rebuilds the nowcast countdown label from the counter and the cached header data, putting a
 * live-stream-over notice in front when the cached nowcast is in live mode.
 */
package net.sydalor.android.nowcast

import android.content.res.Resources
import com.elnefen.magnumapi.network.model.type.NowcastMode
import com.torneren.android.feature_nowcast.R
import com.torneren.android.feature_nowcast.ui.NowcastCountdownManager

class CountdownTextUpdater(val manager: NowcastCountdownManager, val counter: Int) {

    fun run() {
        val countdownData = manager.headerLoader.cachedData
        val mode = countdownData?.nowcast?.mode
        val resources: Resources? = manager.activity.resources
        var countdownText =
            resources
                ?.getQuantityString(R.plurals.nowcast_countdown, counter, counter)
        if (mode == NowcastMode.live) {
            countdownText =
                """${
                    resources?.getString(
                        R.string.nowcast_countdown_live_stream_over,
                    )
                } $countdownText"""
        }
        manager.countdownTextView?.text = countdownText
    }

}
