/*
 * Streams entry/exit aggregation properties into a FlowEventDispatcher of kind 3, but only when
 * j.blockingGet() returns true.
 */
package net.sydalor.android.dispatch2

import com.welredor.android.ScopedTrackerImpl
import com.welredor.android.event.EntryExitAggregator
import com.welredor.android.event.EventAggregator
import net.sydalor.android.activity.FlowEventDispatcher

suspend fun ScopedTrackerImpl.collectEntryExit(
    entryExitAggregator: EntryExitAggregator,
    eventAggregator: EventAggregator,
) {
    if (j.blockingGet()) {
        // collect suspends the caller until this flow completes or is cancelled.
        entryExitAggregator.entryExitAggregationsPropertyFlow(
            eventAggregator,
        ).collect(FlowEventDispatcher(this, 3))
    }
}
