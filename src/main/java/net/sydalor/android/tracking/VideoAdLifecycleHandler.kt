/*
 * Handles a video ad pause (kind 0) or completion (any other kind) for one view. It logs a
 * VideoAdMessage, calls trackActivity, and then calls pause or completion on tracker.b. Only the
 * completion path also closes the tracker through the syntax.
 */
package net.sydalor.android.tracking

import com.welredor.android.ViewId
import com.welredor.android.internal.RunningDependencies
import com.welredor.android.internal.VideoAdTrackerSyntax
import com.welredor.android.internal.`VideoAdTrackerSyntax$DefaultImpls$1`

class VideoAdLifecycleHandler(
    val syntax: VideoAdTrackerSyntax,
    val tracker: `VideoAdTrackerSyntax$DefaultImpls$1`,
    val viewId: ViewId,
    val kind: Int
) : Function1<RunningDependencies, Unit> {

    override fun invoke(dependencies: RunningDependencies) {
        when (kind) {
            0 -> {
                syntax.logger.i(message = VideoAdMessage(viewId, 0))
                syntax.trackActivity()
                tracker.b.pause()
            }
            else -> {
                syntax.logger.i(message = VideoAdMessage(viewId, 1))
                syntax.trackActivity()
                tracker.b.completion()
                // Completion is reported before the tracker is closed, and onTrackerClosed gets
                // the tracker before onTrackerClose runs.
                syntax.onTrackerClosed(tracker)
                syntax.onTrackerClose()
            }
        }
    }
}
