/*
 * Converts each event with EventTracked.from and suspends until onEventsTracked returns, unlike
 * AggregatorDispatcher, which launches the same call without waiting.
 */
package net.sydalor.android.flow

import com.welredor.android.debug.EventTracked
import com.welredor.android.event.EventAggregatorImpl
import com.welredor.android.event.db.model.EventEntity

class RecordTrackedEvents(
    private val aggregator: EventAggregatorImpl,
    private val events: List<EventEntity>
) {
    suspend operator fun invoke() = aggregator.b
        .onEventsTracked(events.map { EventTracked.from(it) })
}
