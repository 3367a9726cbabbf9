/*
 * Builds the RxJava chain that publishes stored events in batches, with kind selecting the stage.
 * The else kind reads unpublished events from the publisher's b and maps them through two
 * EventMapper steps that use pendingIds and the configuration. It then hands each result to a kind
 * 0 instance. Kind 0 splits the list into chunks, filters them and passes each chunk to a kind 1
 * instance, dropping the items so that only completion or error remains. Kind 1 turns one chunk
 * into request bodies, sends them with a.trackEvents and attaches the success and failure
 * callbacks.
 */
package net.sydalor.android.flow

import com.welredor.android.common.log
import com.welredor.android.common.printDeveloperMessageOnError
import com.welredor.android.common.printDeveloperMessageOnSuccess
import com.welredor.android.config.api.model.SdkConfiguration
import com.welredor.android.event.EventPublisher
import com.welredor.android.event.api.model.TrackEventBody
import com.welredor.android.event.db.model.EventEntity
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import java.util.LinkedHashSet
import kotlin.Pair
import net.sydalor.android.callbacks.TripleCaptureFunction
import net.sydalor.android.functions.IndexedFunction1
import net.sydalor.android.messages.ListMessageFunction
import net.sydalor.android.welredor2.EventConsumer
import net.sydalor.android.permutiveengine.EventMapper
import net.sydalor.android.rxadapters.RxFunctionAdapter
import net.sydalor.android.suppliers.LogMessageSupplier

/**
 * The same publisher and pendingIds instances are passed to every nested stage, including
 * TripleCaptureFunction and EventMapper, so all of them work on one set.
 */
class EventPublisherFunction(
    @JvmField val publisher: EventPublisher,
    @JvmField val pendingIds: LinkedHashSet<Long>,
    @JvmField val kind: Int
): (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                // The second element must be an SdkConfiguration or the cast throws. The list cast
                // is unchecked, so a wrong element type only fails when an element is used.
                val (unpublishedEvents, sdkConfiguration) = p1 as Pair<*, *>

                // chunked splits by eventsBatchSizeLimit, so 250 events with a limit of 100 give
                // chunks of 100, 100 and 50. A limit of zero or below makes chunked throw
                // IllegalArgumentException. flatMap may keep several chunk requests in flight at
                // once, and the Completable from ignoreElements completes only after every chunk
                // has finished.
                return Flowable.fromIterable((unpublishedEvents as List<EventEntity>).chunked((sdkConfiguration as SdkConfiguration).eventsBatchSizeLimit))
                    .filter(
                        RxFunctionAdapter(
                            IndexedFunction1(
                                19
                            ),
                            15
                        )
                    )
                    .log(publisher.e, "Attempting to publish events")
                    .flatMap(
                        SwitchingFunction(
                            EventPublisherFunction(
                                publisher,
                                pendingIds,
                                1
                            ),
                            8
                        )
                    )
                    .ignoreElements()
            }
            1 -> {
                // The cast is unchecked, so a non-EventEntity element fails only when it is read
                // below.
                val events = p1 as List<EventEntity>

                return with(publisher) {
                    events
                        .map {
                            // checkNotNull throws IllegalStateException for an event without
                            // userId or sessionId, which fails the whole chunk before any request
                            // is made. Numeric segments go as ints and non-numeric ones are
                            // dropped from that list, while the full strings are sent as well, so
                            // ["12", "x"] gives [12] and ["12", "x"].
                            TrackEventBody(
                                checkNotNull(it.userId) { "userId is null" },
                                it.name,
                                it.time,
                                checkNotNull(it.sessionId) { "sessionId is null" },
                                it.visitId,
                                it.segments.mapNotNull { it.toIntOrNull() },
                                it.segments,
                                it.properties
                            )
                        }
                        .let {
                            // The callbacks run in this order: doOnEvent with
                            // TripleCaptureFunction on either outcome, then logging. On failure
                            // PublishCallbackFunction kind 1 runs and later kind 3, and on success
                            // kind 2 runs. After toMaybe, errors go to onErrorResumeNext, and a
                            // result reaches flatMapObservable, where kind 0 pairs events with
                            // response items. BackpressureStrategy.ERROR makes the Flowable fail
                            // if the downstream cannot keep up.
                            a.trackEvents(
                                false,
                                it
                            )
                        }
                        .doOnEvent(
                            RxFunctionAdapter(
                                TripleCaptureFunction(
                                    pendingIds,
                                    publisher,
                                    5,
                                    events
                                ),
                                16
                            )
                        )
                        .compose(c.logError { LogMessageSupplier(8)(it) })
                        .printDeveloperMessageOnError(e, "publishing events")
                        .printDeveloperMessageOnSuccess(e, ListMessageFunction(events, 4))
                        .doOnError(
                            EventConsumer(
                                PublishCallbackFunction(
                                    events,
                                    publisher,
                                    1
                                ),
                                18
                            )
                        )
                        .doOnSuccess(
                            EventConsumer(
                                PublishCallbackFunction(
                                    publisher,
                                    events,
                                    2
                                ),
                                19
                            )
                        )
                        .doOnError(
                            EventConsumer(
                                PublishCallbackFunction(
                                    publisher,
                                    events,
                                    3
                                ),
                                20
                            )
                        )
                        .toMaybe()
                        .onErrorResumeNext(
                            SwitchingFunction(
                                IndexedFunction1(
                                    20
                                ),
                                9
                            )
                        )
                        .flatMapObservable(
                            SwitchingFunction(
                                PublishCallbackFunction(
                                    events,
                                    publisher,
                                    0
                                ),
                                11
                            )
                        )
                        .toFlowable(BackpressureStrategy.ERROR)
                }
            }
            else -> {
                // Only the configuration is used here; the first element of the pair is ignored.
                val (_, sdkConfiguration) = p1 as Pair<*, *>

                return with(publisher) {
                    // Each emission becomes one publishing pass, and kind 0 casts its input to a
                    // Pair, so the second EventMapper must produce the list and configuration in
                    // that shape.
                    b.unpublishedEvents()
                        .map(
                            EventMapper(
                                pendingIds,
                                12
                            )
                        )
                        .map(
                            EventMapper(
                                sdkConfiguration,
                                13
                            )
                        )
                        .flatMapCompletable(
                            SwitchingFunction(
                                EventPublisherFunction(
                                    publisher,
                                    pendingIds,
                                    0
                                ),
                                7
                            )
                        )
                }
            }
        }
    }
}
