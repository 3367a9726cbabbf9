/*
 * Wraps a QueryManager behind the StateSyncEngine contract, holding one user's query state and
 * publishing snapshots of it as an Rx stream. create must run first to build the manager from a
 * JSON project definition; start (after updateInternalState) or updateUser then build a UserState
 * and call initialize. After that, events, sessions, external state and segment data are applied
 * through runQuery. Every query result goes through handleResult, which stores the new UserState,
 * reports errors and pushes an exported snapshot to exportedUserStateSubject. The public mutators
 * are @Synchronized, and the private helpers are only called from them.
 */
package com.welredor.android.rhinoengine

import arrow.core.Option
import arrow.core.none
import arrow.core.some
import com.welredor.android.core.ExportedUserState
import com.welredor.android.core.toExportedUserState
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
import com.welredor.android.errorreporting.ErrorReporter
import com.welredor.android.logging.Logger
import com.welredor.queryengine.queries.ProjectDefinition
import com.welredor.queryengine.queries.QueryEffect
import com.welredor.queryengine.queries.QueryManager
import com.welredor.queryengine.queries.QueryStates
import com.welredor.queryengine.queries.UserState
import com.welredor.queryengine.state.CRDTState
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Named
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

internal class NativeStateSyncEngine @Inject constructor(
    moshi: Moshi,
    @Named("engineScheduler") private val scheduler: Scheduler,
    private val errorReporter: ErrorReporter,
    private val logger: Logger,
    private val tracker: EngineTracker? = null
) : StateSyncEngine {
    /**
     * Null until create runs and again after close; while it is null, most operations throw
     * IllegalStateException.
     */
    private var runtime: QueryManager? = null
    /**
     * These three hold the last environment passed to updateEnvironment; updateData compares
     * against them to skip repeats, and updateExternalState reuses them when asked to evaluate.
     */
    private var lastSegments: Set<String>? = null
    private var lastThirdParty: Map<String, Set<String>>? = null
    private var lastLookalike: LookalikeData? = null
    /**
     * Set only by updateInternalState; start fails if it is still null.
     */
    private var internalState: QueryStates? = null
    /**
     * The live query state; handleResult replaces it after every engine call, and runQuery refuses
     * to run while it is null.
     */
    private var userState: UserState? = null

    /**
     * Serialises the event list to the JSON string that QueryManager.process takes.
     */
    private val eventsAdapter = moshi.adapter<List<Event>>(
        Types.newParameterizedType(
            List::class.java,
            Event::class.java
        )
    )
    private val stateAdapter = moshi.adapter<MutableMap<String, Any>>(
        Types.newParameterizedType(
            MutableMap::class.java,
            String::class.java,
            Any::class.java
        )
    )
    private val anyAdapter = moshi.adapter<Any>(Any::class.java)
    private val envAdapter = moshi.adapter<Environment>(Environment::class.java)

    /**
     * Holds the active user id, or none while initialize is rebuilding state.
     */
    private val userStateSubject: BehaviorSubject<Option<String>> = BehaviorSubject.createDefault(none())
    private val exportedUserStateSubject: BehaviorSubject<ExportedUserState> =
        BehaviorSubject.createDefault(ExportedUserState(emptyMap(), null))
    private val stateStoreFactory: StateStoreFactory = CrdtStateStoreFactory
    private val stateFactory: StateFactory = CrdtStateFactory
    /**
     * switchMap drops the previous inner stream on each user change: while the id is none nothing
     * is emitted, and on some(id) the replayed latest snapshot and every later one are paired with
     * that id.
     */
    private val queryStates: Observable<Pair<String, ExportedUserState>> = userStateSubject.switchMap { userId ->
        userId.fold(
            { Observable.empty<Pair<String, ExportedUserState>>() },
            { id -> exportedUserStateSubject.map { state -> id to state } }
        )
    }

    override val queryStatesObservable = queryStates

    /**
     * Reduces each snapshot to its segment list, keyed by the same user id.
     */
    override fun querySegmentsObservable(): Observable<Pair<String, List<String>>> =
        queryStatesObservable.map { (queryId, state) ->
            queryId to state.segments()
        }

    /**
     * Handed to QueryManager.create together with the CRDT store and state factories.
     */
    private val propertyType = PropertyTypes()

    @Synchronized
    override fun calculateDelta(engineState: EngineState): String {
        logger.d { "Calculating delta for $engineState" }
        try {
            val delta = runtime?.calculateDelta(engineState.queryState, engineState.lastSentState)
            // The call is tracked before the null check below, so a missing engine is still
            // recorded.
            tracker?.trackCall(
                "calculateDelta",
                mapOf(
                    "stateMap" to engineState.queryState.serialize(),
                    "lastSent" to engineState.lastSentState.serialize()
                )
            )
            return delta ?: throw IllegalStateException("Engine not initialised.")
        } catch (e: OutOfMemoryError) {
            throw WelredorOutOfMemoryException(e)
        }
    }

    /**
     * Engine can be updated in sync mode, so make sure access is synchronized
     */
    @Synchronized
    override fun updateExternalState(externalStateData: ExternalStateData): String {
        logger.d {
            "Updating external state to ${externalStateData.externalState}"
        }
        val engine = runtime ?: throw IllegalStateException("Engine not initialised.")
        // The update runs only when a user state exists; otherwise the whole block is skipped and
        // the fallback below is used.
        val newState = userState?.let { state ->
            val (result, delta) = engine.updateExternalState(state, externalStateData.externalState)
            tracker?.trackCall(
                "updateExternalState",
                mapOf("externalState" to externalStateData.externalState)
            )
            handleResult("updateExternalState", result)

            // Evaluate all queries if requested
            if (externalStateData.evaluate) {
                // Re-runs the environment from the stored third-party, segment and lookalike data,
                // not from anything in externalStateData.
                runQuery("updateEnvironment (externalState)") { manager, userState ->
                    manager.updateEnvironment(
                        userState,
                        mergeSegments(lastThirdParty.orEmpty(), lastSegments.orEmpty()),
                        lastLookalike?.toWeightsMap().orEmpty()
                    )
                }
            }
            // Keeps the decoded delta and returns the raw delta JSON to the caller.
            externalState = Json.decodeFromString<Map<String, CRDTState>>(delta)
            delta
        }
        // Without a user state this reports an error and returns an empty JSON object instead of
        // throwing.
        return newState ?: run {
            errorReporter.report(
                "QueryManager is null when attempting to updateExternalState",
                IllegalStateException("QueryManager is not initialised")
            )
            "{}"
        }
    }

    @Synchronized
    override fun updateInternalState(internal: QueryStates) {
        internalState = internal
    }

    @Synchronized
    override fun start(engineData: EngineData) {
        logger.d { "Processing user ${engineData.userId} in session ${engineData.sessionId}" }
        // The external state arrives as a JSON map of CRDT states and is decoded before the engine
        // is checked, so malformed JSON fails first.
        val externalStateMap = Json.decodeFromString<Map<String, CRDTState>>(engineData.externalStateMap)
        val queryManager = runtime ?: error("Engine not initialized")
        val internal = internalState ?: error("Internal state is null")
        // The user state must exist before initialize, because runQuery fails when it is null.
        userState = UserState.create(internal, externalStateMap, QueryEffect.createDefault { })
        initialize(
            runtime = queryManager,
            userId = engineData.userId,
            sessionId = engineData.sessionId,
            thirdParty = engineData.thirdParty,
            segments = engineData.segments,
            lookalike = engineData.lookalike
        )
        logger.d { "User ${engineData.userId} processed in session ${engineData.sessionId}" }
    }

    @Synchronized
    override fun updateSession(session: Session) {
        // Only applies when the session belongs to the user currently published; otherwise the
        // call does nothing.
        if (userStateSubject.value?.getOrNull() == session.userId) {
            logger.d { "Updating session" }
            runQuery("updateSession") { queryManager, state ->
                queryManager.updateSession(state, session.sessionId, eventsCache)
            }
        }
    }

    private fun initialize(
        runtime: QueryManager,
        userId: String,
        sessionId: String,
        thirdParty: Map<String, Set<String>>,
        segments: Set<String>,
        lookalike: LookalikeData
    ) {
        // Clearing the id first means subscribers see no intermediate snapshots from the two
        // queries below; they get only the final state when the id is published at the end.
        userStateSubject.onNext(none())
        exportedUserStateSubject.onNext(ExportedUserState(emptyMap(), null))
        runQuery("init") { _, state ->
            runtime.updateSession(state, sessionId, eventsCache)
        }
        lastThirdParty = thirdParty
        lastLookalike = lookalike

        // Only segments known to the current query manager are kept
        val querySegments = segments.intersect(this.runtime?.queryIds ?: emptySet())
        lastSegments = querySegments

        runQuery("updateEnvironment (init)") { engine, state ->
            engine.updateEnvironment(
                state,
                mergeSegments(thirdParty, querySegments),
                lookalike.toWeightsMap()
            )
        }
        // Publishing the id last makes queryStates replay the snapshot left by updateEnvironment.
        userStateSubject.onNext(userId.some())
    }

    override fun engineScheduler(): Scheduler {
        return scheduler
    }

    /**
     * Engine can be updated in sync mode, so make sure access is synchronized
     */
    @Synchronized
    override fun updateUser(user: User) {
        logger.d { "Setting up engine for user ${user.userId} in session ${user.sessionId}" }
        val queryManager = runtime ?: error("Engine not initialized")
        // Clears events, internal state and user state before applying the user's external state,
        // so nothing from a previous user carries over.
        setEventsCache(emptyList())
        val internal = QueryStates.create(emptyMap())
        updateInternalState(internal)
        userState = UserState.create(internal, emptyMap(), QueryEffect.createDefault { })
        // A nested @Synchronized call on the same monitor, which the JVM allows; evaluate=false
        // skips running the environment here because initialize runs it afterwards.
        updateExternalState(
            ExternalStateData(
                externalState = user.externalQueryState,
                evaluate = false
            )
        )
        initialize(queryManager, user.userId, user.sessionId, user.thirdParty, user.segments, user.lookalike)
        logger.d { "Engine set up for user ${user.userId} in session ${user.sessionId}" }
    }

    @Synchronized
    override fun updateData(updateData: UpdateData) {
        val userId = updateData.userId
        // Updates meant for a user other than the active one are ignored.
        if (userStateSubject.value?.getOrNull() != userId) {
            return
        }

        // Data-class equality: if nothing changed, no query is run and no snapshot is emitted.
        if (updateData.thirdParty == this.lastThirdParty &&
            updateData.lookalike == this.lastLookalike &&
            updateData.segments == this.lastSegments
        ) {
            return
        }
        this.lastThirdParty = updateData.thirdParty
        this.lastLookalike = updateData.lookalike
        this.lastSegments = updateData.segments
        logger.d { "Updating engine with lookalike and third party data: $updateData" }
        runQuery("updateData") { queryManager, state ->
            queryManager.updateEnvironment(
                state,
                mergeSegments(updateData.thirdParty, updateData.segments),
                updateData.lookalike.toWeightsMap()
            )
        }
    }

    /**
     * Engine can be updated in sync mode, so make sure access is synchronized
     */
    @Synchronized
    override fun processEvents(events: List<Event>) {
        logger.d { "Processing events $events" }
        runQuery("processEvents") { engine, state ->
            engine.process(state, eventsAdapter.toJson(events))
        }
    }

    @Synchronized
    override fun close() {
        // Only drops the manager; user state and subjects stay, but the next call that needs the
        // engine throws.
        runtime = null
    }

    @Synchronized
    override fun create(script: String) {
        // The script is a kotlinx JSON ProjectDefinition; each call replaces the manager, and
        // decoding errors propagate.
        val projectDefinition = Json.decodeFromString<ProjectDefinition>(script)
        runtime = QueryManager.create(
            projectDefinition,
            propertyType,
            stateStoreFactory,
            stateFactory
        )
        tracker?.trackCall(
            "script",
            mapOf("js" to script)
        )
    }

    /**
     * Events replayed by updateSession, both on its own and from initialize; replaced wholesale by
     * setEventsCache.
     */
    private var eventsCache: List<Event> = emptyList()

    private var externalState: Map<String, CRDTState> = emptyMap()

    /**
     * Engine can be updated in sync mode, so make sure access is synchronized
     */
    @Synchronized
    override fun setEventsCache(cachedEvents: List<Event>) {
        this.eventsCache = cachedEvents
    }

    /**
     * Requires both an engine and a user state, otherwise error() throws IllegalStateException
     * before block runs; the result is then applied by handleResult.
     */
    private fun runQuery(operationName: String, block: (QueryManager, UserState) -> QueryManager.Result) {
        val engine = runtime ?: error("Query manager is null")
        val userState = this.userState ?: error("User state is null")
        val result = block(engine, userState)
        logger.d { operationName }
        logger.d { "Query complete with state ${result.userState}" }
        handleResult(operationName, result)
    }

    /**
     * Applies a result in a fixed order: store the new user state, log and report errors, then
     * emit the exported snapshot and track it.
     */
    private fun handleResult(operation: String, result: QueryManager.Result) {
        userState = result.userState
        for (error in result.errors) {
            logger.e { "Errors occurred while executing $operation: $error" }
        }

        // All errors go out in a single report, separated by newlines.
        if (result.errors.isNotEmpty()) {
            errorReporter.report(result.errors.joinToString("\n"))
        }

        val newState = result.userState.internalStateMap.toExportedUserState(null)

        exportedUserStateSubject.onNext(newState)

        tracker?.trackCall(
            "state_change",
            mapOf(
                "delta" to result.userState.internalStateMap.serialize()
            )
        )
    }

    companion object {
        /**
         * Example: a model with id "m1" becomes "m1" to {"1p": weights}; if ids repeat, associate
         * keeps the last model.
         */
        private fun LookalikeData.toWeightsMap() =
            models.associate {
                it.id to mapOf("1p" to it.weights)
            }

        /**
         * Example: {"x": ["a", "b"]} with {"s1"} gives {"x": {"a": true, "b": true}, "1p": {"s1":
         * true}}; an existing "1p" key is overwritten by the first-party segments.
         */
        private fun mergeSegments(ids: Map<String, Iterable<String>>, segments: Set<String>) =
            ids.mapValues {
                it.value.map { it to true }.toMap()
            }.toMutableMap().apply {
                this["1p"] = segments.map { it to true }.toMap()
            }
    }
}
