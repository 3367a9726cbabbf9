/*
 * Drives a per-user state engine through SdkCoreClientAdapter and publishes the exported query
 * states to observers. Callers establish a user through start or updateUser. These set
 * currentUserId and the current Effects, which later calls such as processEvents, updateData,
 * updateSession and calculateDelta read. Each state-changing path ends in exportUserState, which
 * pulls the user's state from the adapter, pushes it into queryStatesSubject and keeps it as
 * queryStates so a later start can restore from it. The state-changing overrides are
 * @Synchronized, and getQueryStatesObservable pairs the current user id with each exported state.
 */
package com.welredor.android.core

import android.util.Log

import arrow.core.Option
import arrow.core.getOrElse
import arrow.core.none
import arrow.core.some

import com.welredor.android.engine.EngineTracker
import com.welredor.android.engine.WelredorOutOfMemoryException
import com.welredor.android.engine.StateSyncEngine
import com.welredor.android.engine.model.EngineData
import com.welredor.android.engine.model.EngineState
import com.welredor.android.engine.model.Environment
import com.welredor.android.engine.model.Event
import com.welredor.android.engine.model.ExternalStateData
import com.welredor.android.engine.model.LookalikeData
import com.welredor.android.engine.model.Session
import com.welredor.android.engine.model.UpdateData
import com.welredor.android.engine.model.User
import com.welredor.android.rhinoengine.data.Effects
import com.welredor.queryengine.queries.QueryStates
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.UUID
import java.util.concurrent.Executors

import javax.inject.Inject

import net.sydalor.android.lg.NamedThreadFactory

/**
 * Engine implementation backed by [SdkCoreClientAdapter].
 */
internal class CoreEngine
    /**
     * tracker is optional; when it is null, every trackCall is skipped through the safe call.
     */
    @Inject
    constructor(
        val moshi: Moshi,
        private val tracker: EngineTracker? = null,
        private val sdkCoreClientAdapter: SdkCoreClientAdapter,
    ) : StateSyncEngine {
        // Sdk-core related data
        private var queryStates: QueryStates? = null
        // Set by startEffects and read by processEvents, refreshSegments and the update methods,
        // so calling any of them before start, updateSession or updateUser throws
        // UninitializedPropertyAccessException.
        private lateinit var currentEffects: Effects
        // Set only by restoreOrAddUser and updateUser; reading it before either has run throws
        // UninitializedPropertyAccessException, which calculateDelta turns into "{}".
        private lateinit var currentUserId: String
        // Starts with an empty state so subscribers get a value at once; as a BehaviorSubject, it
        // gives each new subscriber the latest export first.
        private val queryStatesSubject: BehaviorSubject<ExportedUserState> =
            BehaviorSubject.createDefault(ExportedUserState(emptyMap(), null))
        // Starts as none(), so getQueryStatesObservable emits nothing until a user has been set;
        // close does not reset it.
        private val userIdSubject: BehaviorSubject<Option<String>>
        private val environmentAdapter: JsonAdapter<Environment>
        private val eventsAdapter: JsonAdapter<List<Event>>
        // Events supplied by setEventsCache, passed to the adapter during replay in start and
        // cleared by close.
        private var eventsCache: List<Event> = emptyList()

        // Each call builds a new single-thread executor, so tasks on one returned Scheduler run
        // one at a time.
        override fun engineScheduler(): Scheduler {
            return Schedulers.from(
                Executors.newSingleThreadExecutor(
                    NamedThreadFactory(1),
                ),
            )
        }

        // The events adapter needs a parameterized List<Event> type because the element type is
        // erased at runtime.
        init {
            userIdSubject = BehaviorSubject.createDefault<Option<String>>(none())
            environmentAdapter = moshi.adapter(Environment::class.java)
            eventsAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, Event::class.java))
        }

        /**
         * Restore the user from the internal state, or add it fresh, via SdkCoreClientAdapter
         */
        private fun restoreOrAddUser(
            userId: String,
            internalState: QueryStates?,
        ) {
            // queryStates is non-null once updateInternalState, exportUserState or close has run;
            // only a null value skips the restore attempt.
            if (internalState != null) {
                val result = sdkCoreClientAdapter.restoreUser(userId, internalState)
                if (result.error != null) {
                    Log.w("CoreEngine", "Failed to restore user state: ${result.error}, falling back to addUser")
                    // If restore fails, add user fresh
                    sdkCoreClientAdapter.addUser(userId)
                } else {
                    Log.d("CoreEngine", "Successfully restored user: ${result.result}")
                }
            } else {
                // No prior state, add user fresh
                sdkCoreClientAdapter.addUser(userId)
            }

            // Subscribers of getQueryStatesObservable immediately get the last exported state,
            // possibly the previous user's, paired with this id until the next exportUserState.
            currentUserId = userId
            userIdSubject.onNext(userId.some())
        }

        /**
         * Refresh segments via SdkCoreClientAdapter
         */
        private fun refreshSegments(userId: String, sessionId: String): List<String> {
            // Reads currentEffects, so startEffects must run first; the returned ids feed the
            // segment intersection in start.
            val foundSegments = sdkCoreClientAdapter.refreshSegments(userId, sessionId, currentEffects)
            Log.d("CoreEngine", "refreshSegments result: $foundSegments")
            return foundSegments
        }

        /**
         * Replay events via SdkCoreClientAdapter
         */
        private fun replayEvents(userId: String) {
            // The adapter is asked which events need replay, replays them together with
            // eventsCache under the current effects, and the replay is then closed with
            // finishEventReplay.
            val eventsRequiringReplay = sdkCoreClientAdapter.getEventsRequiredForReplay(userId)
            val replayResult = sdkCoreClientAdapter.replayEvents(userId, currentEffects, eventsRequiringReplay, eventsCache)
            Log.d("CoreEngine", "replayEvents result: $replayResult")
            sdkCoreClientAdapter.finishEventReplay(userId)
        }

        /**
         * Extract query states from SdkCoreClientAdapter
         */
        private fun exportUserState() {
            // Publishing before conversion means observers see this state even if toQueryStates or
            // tracking throws afterwards.
            val queryStates1 = sdkCoreClientAdapter.exportUserState(currentUserId)
            Log.d("CoreEngine", "Parsed query states: ${queryStates1.queries.keys}")
            queryStatesSubject.onNext(queryStates1)
            val newQueryStates = toQueryStates(queryStates1)
            // Kept so a later start passes it to restoreOrAddUser and pushExternalState.
            queryStates = newQueryStates
            tracker?.trackCall(
                "state_change",
                mapOf("delta" to newQueryStates.serialize()),
            )
        }

        /**
         * Start new effects for the given session and view
         */
        private fun startEffects(sessionId: String, viewId: String?) {
            val effectTimestamp = System.currentTimeMillis()
            // A null viewId gets a random UUID, so each call without one produces a distinct view
            // id.
            val effectViewId = viewId ?: UUID.randomUUID().toString()
            currentEffects =
                Effects(
                    sessionId,
                    effectTimestamp,
                    effectViewId,
                )
        }

        @Synchronized
        override fun calculateDelta(engineStates: EngineState): String {
            // engineStates.queryState is only recorded for tracking; the delta itself comes from
            // the adapter's user state compared against lastSentState.
            tracker?.trackCall(
                "calculateDelta",
                mapOf(
                    "stateMap" to engineStates.queryState.serialize(),
                    "lastSent" to engineStates.lastSentState.serialize(),
                ),
            )
            // Out-of-memory is rethrown as WelredorOutOfMemoryException; any other Exception
            // yields the empty JSON object "{}". Other Errors propagate.
            try {
                // If no user has been set yet, reading currentUserId throws
                // UninitializedPropertyAccessException, which the Exception branch turns into
                // "{}".
                return sdkCoreClientAdapter.calculateDelta(currentUserId, engineStates.lastSentState)
            } catch (e: OutOfMemoryError) {
                throw WelredorOutOfMemoryException(e)
            } catch (e: Exception) {
                Log.e("CoreEngine", "Unexpected error in calculateDelta: $e")
                return "{}"
            }
        }

        @Synchronized
        override fun close() {
            // Both calls run before removeUser, so they still address the current user.
            sdkCoreClientAdapter.finishEventReplay(currentUserId)
            sdkCoreClientAdapter.drainSegmentedEvents(currentUserId)
            eventsCache = emptyList()
            // An empty, non-null state means the next start takes the restoreUser path with no
            // queries rather than addUser.
            queryStates = QueryStates.create(emptyMap())
            sdkCoreClientAdapter.removeUser(currentUserId)

            // userIdSubject is not cleared, so observers receive the old user id paired with this
            // empty state.
            queryStatesSubject.onNext(ExportedUserState(emptyMap(), null))
        }

        @Synchronized
        override fun create(script: String) {
            Log.d("CoreEngine", "create() called with script length: ${script.length}")
            // The result is only logged; a failed initialise stops neither this method nor the
            // tracking call.
            val initResult = sdkCoreClientAdapter.initialise(script)
            Log.d("CoreEngine", "SdkCoreClient.initialise() result: $initResult")

            tracker?.trackCall(
                "script",
                mapOf("js" to script),
            )
        }

        // switchMap drops the previous user's stream whenever userIdSubject emits, and none maps
        // to an empty stream.
        override fun getQueryStatesObservable(): Observable<Pair<String, ExportedUserState>> {
            return userIdSubject
                .doOnNext { userId ->
                    Unit
                }.switchMap { optionUserId ->
                    optionUserId.map { userId ->
                        queryStatesSubject.doOnNext { state ->
                            Unit
                        }.map {
                            Pair(userId, it)
                        }
                    }.getOrElse {
                        Observable.empty()
                    }
                }
        }

        @Synchronized
        override fun processEvents(events: List<Event>) {
            tracker?.trackCall("process", mapOf("events" to eventsAdapter.toJson(events)))
            // Each event gets fresh effects under the current session id, which must already exist
            // from an earlier startEffects. The same view id, the event's own or one random UUID,
            // goes to both startEffects and processEvent.
            events.forEach { event ->
                val viewId = event.viewId ?: UUID.randomUUID().toString()
                startEffects(currentEffects.sessionId, viewId)
                // Process each event via SdkCoreClientAdapter
                val eventResult =
                    sdkCoreClientAdapter.processEvent(
                        currentUserId,
                        currentEffects.sessionId,
                        event,
                        viewId,
                    )
                Log.d("CoreEngine", "Process event result: $eventResult")
            }
            // Refresh segments after processing events
            sdkCoreClientAdapter.refreshSegments(currentUserId, currentEffects)
            // Segments are refreshed once after the whole batch and a single export follows; an
            // empty list still refreshes and exports.
            exportUserState()
        }

        // Same pairs as getQueryStatesObservable, keeping only the segment list of each exported
        // state.
        override fun querySegmentsObservable(): Observable<Pair<String, List<String>>> {
            return getQueryStatesObservable().map {
                Pair(it.first, it.second.segments)
            }
        }

        @Synchronized
        override fun setEventsCache(cachedEvents: List<Event>) {
            // Only replayEvents in start reads this, so it must be set before start to take part
            // in the replay.
            eventsCache = cachedEvents
        }

        @Synchronized
        override fun start(engineData: EngineData) {
            Log.d("CoreEngine", "start() called with userId: ${engineData.userId}")
            Log.d("CoreEngine", "engineData.segments: ${engineData.segments}")
            Log.d("CoreEngine", "engineData.segments.size: ${engineData.segments.size}")
            Log.d("CoreEngine", "eventsCache.size: ${eventsCache.size}")

            // Restore or add the user before processing events
            restoreOrAddUser(engineData.userId, queryStates)
            // Third-party data and lookalike models are applied after the user is restored or
            // added, and before replay and segment refresh.
            applyThirdPartyAndLookalike(engineData.userId, engineData.thirdParty, engineData.lookalike)

            // restoreOrAddUser does not change queryStates, so the same queries used for the
            // restore are pushed back after replay.
            val internalState = queryStates
            val queryCount = internalState?.queries?.size
            Log.d("CoreEngine", "internalState has ${queryCount} queries")

            tracker?.trackCall(
                "init",
                mapOf(
                    "internal_state" to (internalState ?: QueryStates.create(emptyMap())).serialize(),
                    "environment" to "{ \"sessionId\" : \"${engineData.sessionId}\" }",
                    "event_history" to eventsAdapter.toJson(eventsCache),
                ),
            )

            // Process session id
            startEffects(engineData.sessionId, null)

            // Replay runs after startEffects because it reads currentEffects for this session.
            replayEvents(engineData.userId)
            internalState?.let { currentQueryStates ->
                Log.d("CoreEngine", "Pushing query states to SdkCoreClient: ${currentQueryStates.queries.keys}")

                val pushResult = sdkCoreClientAdapter.pushExternalState(engineData.userId, currentQueryStates.queries)
                Log.d("CoreEngine", "pushExternalState result: $pushResult")
            }

            val foundSegments = refreshSegments(engineData.userId, engineData.sessionId)
            // Only declared segments the adapter also found are kept; for example, segments {a, b}
            // and found [b, c] give {b}. This set is used only for tracking.
            val intersection = engineData.segments.intersect(foundSegments.toSet())

            tracker?.trackCall(
                "updateEnvironment",
                mapOf("environment" to environmentAdapter.toJson(buildEnvironment(engineData.thirdParty, engineData.lookalike, intersection))),
            )
            exportUserState()
        }

        @Synchronized
        override fun updateData(updateData: UpdateData) {
            // Data for any other user is ignored; this comparison throws if no user has been set
            // yet.
            if (currentUserId != updateData.userId) {
                return
            }

            // Apply third party data and lookalike models to SdkCoreClientAdapter
            applyThirdPartyAndLookalike(updateData.userId, updateData.thirdParty, updateData.lookalike)

            tracker?.trackCall(
                "updateEnvironment",
                mapOf(
                    "environment" to
                        environmentAdapter.toJson(
                            buildEnvironment(
                                updateData.thirdParty,
                                updateData.lookalike,
                                updateData.segments,
                            ),
                        ),
                ),
            )
            // updateData.segments only goes to tracking; here the adapter refreshes segments
            // itself.
            sdkCoreClientAdapter.refreshSegments(updateData.userId, currentEffects)
            exportUserState()
        }

        @Synchronized
        override fun updateExternalState(externalStateData: ExternalStateData): String {
            tracker?.trackCall(
                "updateExternalState",
                mapOf("externalState" to externalStateData.externalState),
            )
            // The external state is pushed before the refresh so that the segments and the export
            // reflect it; the input is returned unchanged.
            sdkCoreClientAdapter.pushExternalState(currentUserId, externalStateData.externalState)
            sdkCoreClientAdapter.refreshSegments(currentUserId, currentEffects)
            exportUserState()
            return externalStateData.externalState
        }

        @Synchronized
        override fun updateInternalState(internal: QueryStates) {
            Log.d("CoreEngine", "Query IDs: ${internal.queries.keys}")
            // Only stored; it takes effect at the next start, which restores from it and pushes
            // it.
            queryStates = internal
        }

        @Synchronized
        override fun updateSession(session: Session) {
            // Sessions for other users are ignored; this comparison throws if no user has been set
            // yet.
            if (currentUserId != session.userId) return
            tracker?.trackCall(
                "updateEnvironment",
                mapOf(
                    "environment" to
                        environmentAdapter.toJson(
                            Environment(session.sessionId),
                        ),
                ),
            )
            // A new session replaces currentEffects with a fresh timestamp and random view id
            // before segments are refreshed.
            startEffects(session.sessionId, null)
            refreshSegments(session.userId, session.sessionId)
            exportUserState()
        }

        @Synchronized
        override fun updateUser(user: User) {
            Log.d("CoreEngine", "Previous userId: ${if (::currentUserId.isInitialized) currentUserId else null}")
            Log.d("CoreEngine", "New userId: ${user.userId}")
            Log.d("CoreEngine", "New sessionId: ${user.sessionId}")
            Log.d("CoreEngine", "New segments: ${user.segments}")
            Log.d("CoreEngine", "External query state: ${user.externalQueryState}")

            tracker?.trackCall(
                "init",
                mapOf(
                    "internal_state" to QueryStates.create(emptyMap()).serialize(),
                    "environment" to "{ \"sessionId\" : \"${user.sessionId}\" }",
                    "event_history" to eventsAdapter.toJson(emptyList()),
                ),
            )

            tracker?.trackCall(
                "updateEnvironment",
                mapOf(
                    "environment" to
                        environmentAdapter.toJson(
                            buildEnvironment(
                                user.thirdParty,
                                user.lookalike,
                                user.segments,
                            ),
                        ),
                ),
            )

            // The previous user, if any, is removed from the adapter before the new one is set up.
            if (::currentUserId.isInitialized) {
                sdkCoreClientAdapter.removeUser(currentUserId)
            }
            // Start the new user from an empty state, adding it fresh if the restore fails
            val restoreResult = sdkCoreClientAdapter.restoreUser(user.userId, QueryStates.create(emptyMap()))
            if (restoreResult.error != null) {
                Log.w("CoreEngine", "Failed to restore user in updateUser: ${restoreResult.error}, falling back to addUser")
                sdkCoreClientAdapter.addUser(user.userId)
            }

            currentUserId = user.userId
            // Emitting here switches observers to the new user before its state is exported at the
            // end of this method.
            userIdSubject.onNext(user.userId.some())

            applyThirdPartyAndLookalike(user.userId, user.thirdParty, user.lookalike)

            // Start effects for session
            startEffects(user.sessionId, null)

            // Replay with no events and finish the replay
            sdkCoreClientAdapter.replayEvents(user.userId, currentEffects, emptyList(), emptyList())
            sdkCoreClientAdapter.finishEventReplay(user.userId)

            // Apply the external query state
            val externalStateData = ExternalStateData(user.externalQueryState, false)
            // updateExternalState is also @Synchronized, and the monitor is reentrant, so this
            // nested call proceeds on the same thread and performs the refresh and export for the
            // new user.
            updateExternalState(externalStateData)

            Log.d("CoreEngine", "updateUser() completed successfully")
        }

        companion object {
            /**
             * Turns each third-party list into a map of id to true and adds first-party segments
             * under "1p"; for example, {"x": [s1, s1]} with segments {a} gives {"x": {s1: true},
             * "1p": {a: true}}. Duplicates collapse, and a third-party key named "1p" is replaced.
             */
            private fun buildEnvironment(
                thirdParty: Map<String, Iterable<String>>,
                lookalike: LookalikeData,
                segmentIds: Set<String>,
            ): Environment {
                val mutableLookup =
                    thirdParty
                        .mapValues { listOfStrings -> listOfStrings.value.map { Pair(it, true) }.toMap() }
                        .toMutableMap()

                // First-party segments go under the "1p" key.
                mutableLookup["1p"] = segmentIds.map { Pair(it, true) }.toMap()

                // Map model IDs to weights lookup table.
                val modelLookup =
                    lookalike.models.map {
                        // Each model keeps its weights under "1p"; when two models share an id,
                        // toMap keeps the last one.
                        it.id to mapOf(
                            "1p" to it.weights,
                        )
                    }.toMap()

                return Environment(
                    thirdPartySegments = mutableLookup,
                    lookalikeWeights = modelLookup,
                )
            }
        }

        // Consolidated helper methods for SdkCoreClientAdapter
        private fun applyThirdPartyAndLookalike(
            userId: String,
            thirdParty: Map<String, Iterable<String>>,
            lookalike: LookalikeData,
        ) {
            // Set third party data
            sdkCoreClientAdapter.setThirdPartyData(userId, thirdParty)

            // Set lookalike models
            val lookalikeModels = lookalike.models.associate {
                // Same id-to-weights shape as buildEnvironment; for duplicate ids associate keeps
                // the last, and the models are set without a user id.
                it.id to mapOf("1p" to it.weights)
            }
            sdkCoreClientAdapter.setLookalikeModels(lookalikeModels)
        }

    }
