/*
 * Logs a VideoTrackerMessage for the tracker and then hands a VideoTrackerQueueAction to
 * syntax.queueFunction. Both use kind 0 when kind is 0, and kind 1 for any other value.
 */
package net.sydalor.android.tracking

import com.welredor.android.internal.VideoTrackerSyntax
import com.welredor.android.internal.`VideoTrackerSyntax$DefaultImpls$1`

class VideoTrackerCloseAction(
    val syntax: VideoTrackerSyntax,
    val tracker: `VideoTrackerSyntax$DefaultImpls$1`,
    val kind: Int
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> {
                syntax.logger.i(message = VideoTrackerMessage(
                    tracker,
                    0
                ))
                // Logging happens as invoke runs, while the queued action's work is left to
                // queueFunction.
                syntax.queueFunction(VideoTrackerQueueAction(syntax, tracker, 0))
            }
            else -> {
                syntax.logger.i(message = VideoTrackerMessage(
                    tracker,
                    1
                ))
                syntax.queueFunction(VideoTrackerQueueAction(syntax, tracker, 1))
            }
        }
    }
}
