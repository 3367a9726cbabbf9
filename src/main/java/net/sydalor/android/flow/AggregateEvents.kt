/*
 * Folds unprocessed events into entry and exit aggregations, each call receiving the previous
 * call's result; an empty list returns the given aggregations.
 */
package net.sydalor.android.flow

import com.welredor.android.event.EntryExitAggregatorImpl
import com.welredor.android.event.db.model.EventEntity

class AggregateEvents {
    suspend operator fun invoke(
        aggregations: EntryExitAggregations,
        unprocessedEvents: MutableList<EventEntity>
    ) = unprocessedEvents.fold(aggregations) { updatingAggregations, eventEntity ->
        EntryExitAggregatorImpl.addEventToAggregations(eventEntity, updatingAggregations)
    }
}
