/*
 * Adapts an event aggregator to a single-argument function whose argument type and result depend
 * on kind.
 */
package net.sydalor.android.flow

import com.welredor.android.debug.EventTracked
import com.welredor.android.event.EventAggregatorImpl
import com.welredor.android.event.db.model.EventEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

// kind 0 loads the unprocessed events; any other kind records the given events as tracked
class AggregatorDispatcher(
    private val aggregator: EventAggregatorImpl,
    private val kind: Int
) : (Any?) -> Any {
    override fun invoke(p1: Any?) = when (kind) {
        0 -> {
            // A p1 that is not a Boolean fails the cast here; the value itself is not used.
            p1 as Boolean
            aggregator.a.unprocessedEvents()
        }

        else -> {
            @Suppress("UNCHECKED_CAST")
            val events = p1 as List<EventEntity>
            // The SupervisorJob is a child of aggregator.c, so cancelling c cancels this work;
            // Unconfined starts it on the calling thread, and invoke returns Unit without waiting.
            CoroutineScope(Dispatchers.Unconfined + SupervisorJob(aggregator.c)).launch {
                aggregator.b.onEventsTracked(events.map { EventTracked.from(it) })
            }
            Unit
        }
    }
}
