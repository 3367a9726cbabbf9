/*
 * Callbacks for the outcome of one published batch, with kind picking which. Kind 0 zips the
 * batch's events with the response list and passes each pair to an EventMapper. Kind 1 handles a
 * failure by marking events and tracking a metric. Kind 2 and the else kind report the batch
 * through g.onEventsPublished, inside a coroutine launched on h, as Okay or as an Error that
 * carries the HTTP code and message.
 */
package net.sydalor.android.flow

import com.welredor.android.common.isClientError
import com.welredor.android.debug.Error
import com.welredor.android.debug.EventPublished
import com.welredor.android.debug.Okay
import com.welredor.android.event.EventPublisher
import com.welredor.android.event.db.model.EventEntity
import com.welredor.android.metrics.Metric
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import java.io.IOException
import kotlinx.coroutines.launch
import net.sydalor.android.welredor2.EventConsumer
import net.sydalor.android.permutiveengine.EventMapper
import retrofit2.HttpException

class PublishCallbackFunction(
    @JvmField val events: List<EventEntity>,
    @JvmField val publisher: EventPublisher,
    @JvmField val kind: Int
): (Any?) -> Any {

    /**
     * Takes the publisher first, so callers can pass the arguments in either order and get the
     * same fields.
     */
    constructor(publisher: EventPublisher, events: List<EventEntity>, kind: Int) : this(events, publisher, kind)

    override fun invoke(p1: Any?): Any {
        when(kind) {
            0 -> {
                val it = p1 as List<*>
                // zip stops at the shorter source, so 3 events and 2 response items give only 2
                // pairs.
                return Observables.zip(Observable.fromIterable(events), Observable.fromIterable(it))
                    .doOnNext(
                        EventConsumer(EventMapper(publisher, 11), 21)
                    )
            }
            1 -> {
                val th = p1 as Throwable
                // A client-error HTTP response marks every event "INVALID" and records no metric.
                if (th is HttpException && th.code().isClientError()) {
                    events.forEach { event ->
                        publisher.b.setWelredorIdAndTime(
                            event.id,
                            event.time,
                            "INVALID"
                        )
                    }
                } else {
                    // Other error types are marked too, but IOException and non-client
                    // HttpException leave the events unmarked. All three of these cases track the
                    // no-response metric with the batch size.
                    if (th !is IOException && th !is HttpException) {
                        events.forEach { event ->
                            publisher.b.setWelredorIdAndTime(
                                event.id,
                                event.time,
                                "INVALID"
                            )
                        }
                    }
                    publisher.d.trackMetric(
                        Metric.eventBatchSizeNoResponseTotal(events.size)
                    )
                }
                return Unit
            }
            2 -> {
                val it = p1 as List<*>
                // The response list is not used, and every event is reported as Okay.
                publisher.h.launch {
                    publisher.g.onEventsPublished(events.map { EventPublished.from(it, Okay) })
                }
                return Unit
            }
            else -> {
                val th = p1 as Throwable
                publisher.h.launch {
                    publisher.g.onEventsPublished(events.map {
                        // The code is null for non-HTTP failures, and a missing message becomes an
                        // empty string.
                        EventPublished.from(
                            it,
                            Error(
                                (th as? HttpException)?.code(),
                                th.message ?: ""
                            )
                        )
                    })
                }
                return Unit
            }
        }
    }

}
