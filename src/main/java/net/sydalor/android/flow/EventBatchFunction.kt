/*
 * A three-way function over an EventProcessor, picked by kind. Kind 0 passes a list to g.onNext
 * and returns Unit. Kind 1 filters a batch against the shared collection f. Any other kind removes
 * a batch's ids from f and stamps each event with user, session and segment data. Every access to
 * f is synchronized on f, so kind 1 and the removal step never change it at the same time.
 */
package net.sydalor.android.flow

import arrow.core.Tuple4
import com.welredor.android.event.EventProcessor
import com.welredor.android.event.db.model.EventEntity
import kotlinx.coroutines.rx2.asObservable
import kotlin.collections.emptyList

class EventBatchFunction(
    @JvmField val processor: EventProcessor,
    @JvmField val kind: Int,
): (Any?) -> Any {
    override fun invoke(p1: Any?): Any {

        when (kind) {
            0 -> {
                val it = p1 as List<*>

                processor.g.onNext(it)
                return Unit
            }
            1 -> {
                val it = p1 as List<EventEntity>

                // Keeps the events not yet in flight, then marks the whole batch as in flight
                return synchronized(processor.f) {
                    val unprocessed = it.filterTo(arrayListOf()) { event ->
                        !processor.f.contains(event.id)
                    }
                    processor.f.addAll(it.map { event -> event.id })
                    unprocessed
                }
            }
            else -> {
                val (events, userId, sessionId, cohorts) =
                    p1 as Tuple4<List<EventEntity>, String, String, List<String>>

                // Removing the ids lets the same events pass the kind 1 filter again on a later
                // run.
                synchronized(processor.f) {
                    processor.f.removeAll(events.map { it.id })
                }

                // Blocks the calling thread until contextualCohorts emits once, and a flow that
                // completes empty gives an empty list instead of an error.
                val currentAudiences = processor.d.contextualCohorts()
                    .asObservable()
                    .first(emptyList())
                    .blockingGet()
                // Tuple cohorts come first and duplicates stay, so [a] plus [a, b] gives [a, a,
                // b].
                val allAudiences = cohorts + currentAudiences

                return events.map {
                    it.copy(
                        userId = userId,
                        sessionId = sessionId,
                        segments = allAudiences
                    )
                }
            }
        }
    }
}
