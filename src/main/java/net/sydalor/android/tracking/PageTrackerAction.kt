package net.sydalor.android.tracking

import com.welredor.android.internal.PageTrackerSyntax
import com.welredor.android.internal.`PageTrackerSyntax$DefaultImpls$1`
import com.welredor.android.internal.RunningDependencies

/**
 * Work queued for a page tracker: kind 0 records activity and resumes the tracker, kind 1 starts
 * event aggregation in the syntax's coroutine scope, any other kind records activity, closes the
 * tracker and reports the close.
 */
class PageTrackerAction(val syntax: PageTrackerSyntax, val tracker: `PageTrackerSyntax$DefaultImpls$1`, val kind: Int) : Function1<RunningDependencies, Unit> {
    /**
     * Takes the tracker first and always uses kind 1, which starts aggregation.
     */
    constructor(tracker: `PageTrackerSyntax$DefaultImpls$1`, syntax: PageTrackerSyntax) : this(syntax, tracker, 1)

    override fun invoke(p1: RunningDependencies) {
        when (kind) {
            0 -> {
                syntax.trackActivity()
                // Activity is recorded before the tracker resumes.
                tracker.c.resume()
            }
            1 -> {
                tracker.c.startAggregation(p1.eventAggregator, syntax.coroutineScope)
            }
            else -> {
                syntax.trackActivity()
                // The tracker is closed before the close callbacks run, so they see it already
                // closed.
                tracker.c.close()
                syntax.onPageTrackerClosed(tracker)
                syntax.onTrackerClose()
            }
        }
    }
}
