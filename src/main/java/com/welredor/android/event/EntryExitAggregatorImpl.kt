/*
 * Folds the stream of stored events into a running record of segment and cohort entries and exits,
 * and exposes that record as event properties. Each event passes through addEventToAggregations,
 * which returns a new EntryExitAggregations built from copied sets. Each result is then mapped to
 * four list-valued properties. Segments are kept as Int values and cohorts as the same number in
 * String form.
 */
package com.welredor.android.event

import com.welredor.android.EventProperties
import com.welredor.android.event.db.model.EventEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.runningFold
import net.sydalor.android.flow.EntryExitAggregations

object EntryExitAggregatorImpl : EntryExitAggregator {

    /**
     * runningFold emits the empty starting state before any event arrives, so subscribers first
     * see all four properties as empty lists.
     */
    override fun entryExitAggregationsPropertyFlow(
        eventAggregator: EventAggregator
    ): Flow<EventProperties> = eventAggregator.eventsFlow
        .runningFold(
            EntryExitAggregations(emptySet(), emptySet(), emptySet(), emptySet())
        ) { aggregations, event -> addEventToAggregations(event, aggregations) }
        .map { entryExitAggregator ->
            EventProperties.from(
                "SegmentEntry" to entryExitAggregator.segmentEntry.toList(),
                "SegmentExit" to entryExitAggregator.segmentExit.toList(),
                "CohortEntry" to entryExitAggregator.cohortEntry.toList(),
                "CohortExit" to entryExitAggregator.cohortExit.toList()
            )
        }

    // An entry cancels a pending exit of the same segment (and vice versa) instead of recording both.
    private fun addEventToAggregations(
        event: EventEntity,
        aggregations: EntryExitAggregations
    ): EntryExitAggregations {
        // Any other event name falls through to the final return and leaves the state unchanged.
        when (event.name) {
            "SegmentEntry" -> {
                // If segment_number is missing or is not an Int, the safe cast yields null and the
                // event is ignored.
                val segmentNumber = event.properties["segment_number"] as? Int
                if (segmentNumber != null) {
                    // For segment_number 7, cohort is "7" and parsing it back gives segment 7.
                    val cohort = segmentNumber.toString()
                    val segment = cohort.toIntOrNull()
                    // Working on copies leaves the previous state untouched, and as sets they hold
                    // a repeated entry only once.
                    val segmentEntry = aggregations.segmentEntry.toMutableSet()
                    val segmentExit = aggregations.segmentExit.toMutableSet()
                    val cohortEntry = aggregations.cohortEntry.toMutableSet()
                    val cohortExit = aggregations.cohortExit.toMutableSet()
                    // Example: after an exit for 7, an entry for 7 removes 7 from segmentExit and
                    // adds nothing to segmentEntry.
                    if (aggregations.segmentExit.contains(segment)) {
                        segmentExit.remove(segment)
                    } else if (segment != null) {
                        segmentEntry.add(segment)
                    }
                    // The cohort sets are checked on their own, apart from the segment result.
                    if (aggregations.cohortExit.contains(cohort)) {
                        cohortExit.remove(cohort)
                    } else {
                        cohortEntry.add(cohort)
                    }
                    return EntryExitAggregations(segmentEntry, segmentExit, cohortEntry, cohortExit)
                }
            }
            "SegmentExit" -> {
                val segmentNumber = event.properties["segment_number"] as? Int
                if (segmentNumber != null) {
                    val cohort = segmentNumber.toString()
                    val segment = cohort.toIntOrNull()
                    val segmentEntry = aggregations.segmentEntry.toMutableSet()
                    val segmentExit = aggregations.segmentExit.toMutableSet()
                    val cohortEntry = aggregations.cohortEntry.toMutableSet()
                    val cohortExit = aggregations.cohortExit.toMutableSet()
                    // Mirror of the entry case: a pending entry is removed rather than an exit
                    // being added.
                    if (aggregations.segmentEntry.contains(segment)) {
                        segmentEntry.remove(segment)
                    } else if (segment != null) {
                        segmentExit.add(segment)
                    }
                    if (aggregations.cohortEntry.contains(cohort)) {
                        cohortEntry.remove(cohort)
                    } else {
                        cohortExit.add(cohort)
                    }
                    return EntryExitAggregations(segmentEntry, segmentExit, cohortEntry, cohortExit)
                }
            }
        }
        return aggregations
    }
}
