package net.sydalor.android.tracking

import com.welredor.android.internal.PageTrackerSyntax
import com.welredor.android.internal.`PageTrackerSyntax$DefaultImpls$1`
import net.sydalor.android.callbacks2.MultiCaseFunction1

/**
 * Logs a page tracker state change and queues the matching work: kind 0 queues closing the
 * tracker, kind 1 queues resuming it, any other kind queues [MultiCaseFunction1] with kind 22.
 */
class PageTrackerTask(val syntax: PageTrackerSyntax, val tracker: `PageTrackerSyntax$DefaultImpls$1`, val kind: Int) : Function0<Unit> {
    override fun invoke() {
        // The logged state code and the queued action kind differ from this kind. Kind 0 logs 0
        // and queues close (2), and kind 1 logs 2 and queues resume (0).
        when (kind) {
            0 -> {
                // The state is logged when queued, not when the queued work later runs.
                syntax.logger.i(null, PageStateMessage(tracker, 0))
                syntax.queueFunction(net.sydalor.android.tracking.PageTrackerAction(syntax, tracker, 2))
            }
            1 -> {
                syntax.logger.i(null, PageStateMessage(tracker, 2))
                syntax.queueFunction(net.sydalor.android.tracking.PageTrackerAction(syntax, tracker, 0))
            }
            else -> {
                syntax.logger.i(null, net.sydalor.android.tracking.PageStateMessage(tracker, 1))
                syntax.queueFunction(MultiCaseFunction1(tracker, 22))
            }
        }
    }
}
