/*
 * Zero-argument action that runs one command, fixed by the integer given at construction, on a
 * NowcastActivity or its player adapter.
 */
package net.sydalor.android.nowcast

import com.torneren.android.feature_nowcast.ui.NowcastActivity

class NowcastAction(val activity: NowcastActivity, val int: Int) : () -> Unit {
    override fun invoke() {

        // 0 closes, 1 enters picture-in-picture when allowed, 2 plays, anything else pauses
        when (int) {
            0 -> activity.finish(false)
            1 -> {
                // When picture-in-picture is not allowed, this action does nothing at all.
                if (activity.isPipAllowed()) {
                    activity.enterPipMode()
                }
            }

            2 -> activity.playerAdapter.play()
            else -> activity.playerAdapter.pause()
        }

    }
}
