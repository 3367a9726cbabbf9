/*
 * Collects analytics events, converts their data maps to JSON and sends them by POST, either at
 * once or in batches from a queue. trackError and trackEvent build a PNTrackedEvent and pass it to
 * track, which caps the queue and drops duplicates. It then sends immediate actions straight away
 * when online with UDR off, and queues everything else. flushTrackedEventsQueue, driven by
 * flushTimer, sends up to 10 queued events per request and puts the batch back on failure. Every
 * change here assigns a new list rather than mutating it, because only assignment through the
 * TrackedEventQueueObserver delegate persists the queue, which is read back at construction and on
 * reconnection.
 */
package com.velsarix.android

import android.content.Context
import com.velsarix.android.enums.PNTrackedEventAction
import com.velsarix.android.extensions.JsonConversions
import com.velsarix.android.extensions.toJsonArray
import com.velsarix.android.extensions.toJsonObject
import com.velsarix.android.http.HttpClient2
import com.velsarix.android.http.HttpMethod
import com.velsarix.android.http.HttpRequest
import com.velsarix.android.http.HttpRequest2
import com.velsarix.android.http.RequestBodies
import com.velsarix.android.models.PNTrackedEvent
import com.velsarix.android.networking.NetworkMonitor
import com.velsarix.android.networking.ConnectivitySubscriber
import com.velsarix.android.wrappers.EventWrapperManager
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.encodeToJsonElement

class EventTracker internal constructor(
    internal val settings: PNSettingsManager,
    private val networkClient: HttpClient2,
    private val context: Context
) : EventWrapperManager(), ConnectivitySubscriber {

    /**
     * A monitor separate from the instance lock; it only serializes building and dispatching
     * requests in sendEvents.
     */
    private val lock = Any()
    private val isEnabled = true
    private val flushTimer = PNScheduledTimer(
        { flushTrackedEventsQueue() },
        15L
    )
    /**
     * True while a batch request is outstanding, so timer ticks and nested calls cannot start a
     * second overlapping flush.
     */
    private var flushInProgress = false
    private var trackedEventQueueDelegate = TrackedEventQueueObserver(this, ArrayList(100))
    /**
     * Reads and writes go through the observer delegate, so each assignment of a new list is
     * written to settings storage.
     */
    internal var trackedEventQueue: ArrayList<PNTrackedEvent> by trackedEventQueueDelegate

    init {
        // Uses the same monitor as the @Synchronized methods, so no track or flush on another
        // thread can touch the queue until rehydration finishes.
        synchronized(this) {
            rehydrateFromCache()
            flushTimer.start()
        }
    }

    /** Starts the flush countdown again from now. */
    internal fun resetAndScheduleFlush() {
        flushTimer.stop()
        flushTimer.start()
    }

    override fun onConnectionRestored() {
        synchronized(this) {
            rehydrateFromCache()
            flushTimer.start()
        }
    }

    fun trackError(throwable: Throwable, additionalData: Map<String, Any?>?) {
        val errorData = hashMapOf<String, Any?>(
            "error_message" to (throwable.message ?: "Error"),
            "error_description" to throwable.toString(),
            "error_stack" to throwable.stackTrace.map { it.toString() }
        )
        // Caller-supplied entries are added last, so they overwrite the three error fields when
        // keys collide.
        additionalData?.let { errorData.putAll(it) }
        trackEvent(PNTrackedEventAction.ERROR, errorData)
    }

    fun trackEvent(action: PNTrackedEventAction, data: Map<String, Any?>? = null) {
        val event = PNTrackedEvent.create(context, action)

        data?.let { map ->
            val jsonData = HashMap<String, JsonElement>()

            for ((key, value) in map) {
                try {
                    // Values are mapped to JSON by type, and anything else goes through the shared
                    // encoder. A value that fails to encode is logged and left out, while the
                    // other keys are kept.
                    val jsonValue = when (value) {
                        is JsonElement -> value
                        is List<*> -> value.toJsonArray()
                        is Map<*, *> -> value.toJsonObject()
                        is String -> JsonPrimitive(value)
                        is Boolean -> JsonPrimitive(value)
                        is Number -> JsonPrimitive(value)
                        null -> JsonNull
                        else -> JsonConversions.encodingJson.encodeToJsonElement(value)
                    }
                    jsonData[key] = jsonValue
                } catch (e: Throwable) {
                    SdkLogHolder.logger.warn("[$TAG] Unable to encode event data key, $key, with value: $value. ${value?.javaClass}")
                }
            }

            event.data = jsonData
        }

        track(event)
    }

    @Synchronized
    internal fun track(event: PNTrackedEvent) {
        if (PushSDK.instanceOrNull == null) {
            SdkLogHolder.logger.warn("[$TAG] Unable to track events before PushSDK has been initialized")

            return
        }

        // Limit event queue size
        if (trackedEventQueue.size >= 100) {
            // dropLast keeps the first 99 entries, so the newest queued ones are discarded. With
            // 105 queued, 6 are dropped, leaving room for the incoming event to bring the queue to
            // 100.
            trackedEventQueue = ArrayList(trackedEventQueue.dropLast(trackedEventQueue.size - 99))
        }

        // Prevent duplicate entries
        val eventDupe =
            trackedEventQueue.firstOrNull { it.eventId == event.eventId }
        if (eventDupe != null) {
            SdkLogHolder.logger.debug(
                "[$TAG] Event ${eventDupe.eventId} has already been added to the tracking queue"
            )

            return
        }

        // Prevent event duplication
        val similarEventDupe =
            trackedEventQueue.firstOrNull { it.hashCode() == event.hashCode() }
        if (similarEventDupe != null) {
            SdkLogHolder.logger.debug(
                "[$TAG] Event ${event.eventId} is a duplicate event ${event.hashCode()}"
            )

            return
        }

        // Immediate actions skip the queue when sending is possible. If that send fails,
        // requeueFailedEvent puts the event back into the queue.
        if (PushSDK.instanceOrNull != null && isEnabled && !settings.isUdrEnabled() && NetworkMonitor.isConnected && event.action.isImmediate) {
            sendEvents(arrayListOf(event), event.endpoint) {
                requeueFailedEvent(event, it)
            }
        } else {
            SdkLogHolder.logger.verbose("[$TAG] Event ${event.eventId} added to queue")

            trackedEventQueue = ArrayList(trackedEventQueue.plus(event))
        }
    }

    private fun purgeExhaustedEvents() {
        if (trackedEventQueue.isEmpty()) return

        // Events with 10 or more recorded send attempts are removed; if encoding one for the log
        // throws, that event is kept instead.
        val filteredEvents = trackedEventQueue.filter { event ->
            var shouldPurge = event.sendAttemptCount >= 10

            if (shouldPurge) {
                try {
                    SdkLogHolder.logger.debug("[$TAG] Purging event: ${JsonConversions.encodingJson.encodeToJsonElement(event)}")
                } catch (e: Throwable) {
                    SdkLogHolder.logger.warn("[$TAG] Unable to purge event: $event")
                    SdkLogHolder.logger.error("$e")
                    shouldPurge = false
                }
            }

            !shouldPurge
        }

        trackedEventQueue = ArrayList(filteredEvents)
    }

    @Synchronized
    internal fun flushTrackedEventsQueue() {
        // These are the same conditions as the immediate path in track, minus the per-action
        // check. If any fails, or a flush is already in progress, the call does nothing and the
        // timer is left as it is.
        val shouldFlush = PushSDK.instanceOrNull != null && isEnabled && !settings.isUdrEnabled() && NetworkMonitor.isConnected

        if (shouldFlush && !flushInProgress) {
            purgeExhaustedEvents()

            if (trackedEventQueue.isNotEmpty()) {
                val (queueSlice, remainingQueue) = run {
                    val allowedBatchSize = 10
                    // Unless the settings show a subscription with a token, events whose action
                    // requires a subscription are skipped and stay queued. Example: 15 queued, 3
                    // of them needing a subscription, and no token. The first 10 of the other 12
                    // are sent and 5 remain.
                    val canTrackNonSubscribers = settings.isSubscribed && settings.token != null

                    val selectedEvents = trackedEventQueue
                        .asSequence()
                        .filter { canTrackNonSubscribers || !it.action.requiresSubscription }
                        .take(allowedBatchSize)
                        .toCollection(ArrayList())

                    val eventsForNextFlush = trackedEventQueue
                        .filterNot { event -> selectedEvents.any { it.eventId == event.eventId } }

                    selectedEvents to eventsForNextFlush
                }

                // The batch leaves the queue, and so the persisted copy, before sending; it comes
                // back only if the send fails.
                trackedEventQueue = ArrayList(remainingQueue)

                // Nothing eligible was found, so the timer restarts and the remaining events are
                // tried again on a later tick.
                if (queueSlice.isEmpty()) {
                    flushInProgress = false
                    flushTimer.start()

                    return
                }

                flushInProgress = true
                // The timer is paused while the batch is in flight and is restarted in the
                // completion handler.
                flushTimer.stop()

                SdkLogHolder.logger.verbose("[$TAG] Flushing queue")

                // The completion handler takes the instance monitor again, since it may run on
                // another thread after this method has returned.
                sendEvents(queueSlice, FLUSH_ENDPOINT) { result -> synchronized(this@EventTracker) {
                    // Put the batch back so it is retried on the next flush
                    if (result.isFailure) {
                        // Failed events go to the end of the queue, behind anything tracked during
                        // the request.
                        trackedEventQueue = ArrayList(trackedEventQueue + queueSlice)
                    }

                    // Runs after requeueing, so events that have now reached the attempt limit are
                    // dropped.
                    purgeExhaustedEvents()

                    flushInProgress = false
                    flushTimer.start()

                    // After a successful send, if more than one batch is still waiting, flush
                    // again now instead of waiting for the timer.
                    if (result.isSuccess && trackedEventQueue.isNotEmpty() && trackedEventQueue.size > 10) {
                        flushTrackedEventsQueue()
                    }
                } }
            }
        }
    }

    /**
     * Merges the persisted queue into the in-memory one, skipping ids already present, and flushes
     * straight away when more than one batch is waiting. Errors are logged and swallowed, so
     * construction and reconnection still go on to start the timer.
     */
    private fun rehydrateFromCache() {
        try {
            val cachedEvents = settings.trackedEventQueue

            if (cachedEvents.isEmpty()) {
                SdkLogHolder.logger.verbose("[$TAG] Cache is empty")

                return
            }

            val eligibleEvents = cachedEvents.filter { cachedEvent ->
                trackedEventQueue.none { it.eventId == cachedEvent.eventId }
            }

            trackedEventQueue = ArrayList(
                trackedEventQueue + eligibleEvents
            )

            SdkLogHolder.logger.debug(
                "[$TAG] Rehydrated ${eligibleEvents.size} events from cache ${
                    eligibleEvents.map {
                        mapOf(it.eventId to it.action.name)
                    }
                }"
            )

            if (trackedEventQueue.isNotEmpty() && trackedEventQueue.size > 10) {
                flushTrackedEventsQueue()
            }
        } catch (e: Throwable) {
            SdkLogHolder.logger.warn("[$TAG] Unable to rehydrate cached event queue")
        }
    }

    private fun sendEvents(
        events: ArrayList<PNTrackedEvent>,
        endpoint: String,
        completionHandler: (Result<Boolean>) -> Unit
    ) {
        // willSend runs on every event before encoding, so any change it makes to an event is
        // included in the payload.
        events.forEach { it.willSend(settings, context) }

        synchronized(lock) {
            val (eventPayload, request) = try {
                // A single event is sent as a JSON object, several as a JSON array.
                val eventPayload = if (events.size == 1) {
                    Json.encodeToJsonElement(events.first())
                } else {
                    Json.encodeToJsonElement(events)
                }

                val request = HttpRequest2(HttpRequest().withMethod(
                    HttpMethod.POST,
                    RequestBodies.fromJson(eventPayload)
                ).apply {
                    path = endpoint

                    // One priority action in the batch is enough to mark the whole request.
                    if (events.any { it.action.isPriority }) {
                        addEventPriorityHeader()
                    }
                })

                eventPayload to request
            } catch (e: Throwable) {
                // If encoding or request building throws, the handler gets a failure and no
                // request is made.
                completionHandler(Result.failure(e))
                return
            }

            SdkLogHolder.logger.debug("[$TAG] Sending ${events.size} events: $eventPayload")

            networkClient.execute(
                request,
                { body, _, _ -> handleSendSuccess(completionHandler, body) }) {
                handleSendFailure(
                    completionHandler,
                    this@EventTracker,
                    it
                )
            }
        }
    }

    @Synchronized
    private fun requeueFailedEvent(event: PNTrackedEvent, result: Result<Boolean>) {
        if (result.isFailure) {
            // A failed immediate event goes to the front, so it is among the first the next flush
            // considers.
            trackedEventQueue = ArrayList(arrayListOf(event) + trackedEventQueue)
        }
    }

    companion object {
        private const val TAG = "v"
        private const val FLUSH_ENDPOINT = "https://events.example/event-stream"

        private fun handleSendSuccess(
            completionHandler: (Result<Boolean>) -> Unit,
            body: String
        ) {
            SdkLogHolder.logger.debug("[$TAG] Send successful")

            completionHandler(Result.success(true))
        }

        private fun handleSendFailure(
            completionHandler: (Result<Boolean>) -> Unit,
            tracker: EventTracker,
            throwable: Throwable
        ) {
            SdkLogHolder.logger.error("[$TAG] Send failed: $throwable")

            // The failure is also recorded as an ERROR event through trackError, which passes
            // through the same track path.
            completionHandler(Result.failure(throwable))

            tracker.trackError(throwable, null)
        }
    }
}
