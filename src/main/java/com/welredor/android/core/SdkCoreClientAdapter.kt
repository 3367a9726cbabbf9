/*
 * Bridges app-side models to the static SdkCoreClient, whose calls take and return JSON strings.
 * Each method serializes its inputs with adapters built once from the injected "core" Moshi
 * instance, or with Gson for loosely typed maps, and then calls the client. Several methods decode
 * the client's CoreResult envelope through SegmentationResultHelper, log any error it carries, and
 * fall back to an empty value instead of throwing. Other methods pass the client's raw string
 * straight back. For replay, the names returned by getEventsRequiredForReplay select which cached
 * events replayEvents sends.
 */
package com.welredor.android.core

import android.util.Log
import com.google.gson.Gson
import com.welredor.android.engine.model.Event
import com.welredor.android.logging.Logger
import com.welredor.android.rhinoengine.data.Effects
import com.welredor.queryengine.queries.QueryState
import com.welredor.queryengine.queries.QueryStates
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.UUID
import javax.inject.Inject
import javax.inject.Named

internal class SdkCoreClientAdapter @Inject constructor(
    @Named("core") moshi: Moshi,
    private val segmentationHelper: SegmentationResultHelper,
    private val logger: Logger,
) {
    /**
     * These adapters are built once and reused by every call. The parameterized types keep the
     * map's key and value types, which a plain Class token loses to erasure.
     */
    private val effectsAdapter = moshi.adapter(Effects::class.java)
    private val eventAdapter = moshi.adapter(Event::class.java)
    private val thirdPartyAdapter = moshi.adapter<Map<String, List<String>>>(
        Types.newParameterizedType(Map::class.java, String::class.java, List::class.java),
    )
    private val queryStatesAdapter = moshi.adapter<Map<String, QueryState>>(
        Types.newParameterizedType(Map::class.java, String::class.java, QueryState::class.java),
    )
    private val exportedQueryStatesAdapter = moshi.adapter<Map<String, ExportedQueryState>>(
        Types.newParameterizedType(Map::class.java, String::class.java, ExportedQueryState::class.java),
    )
    private val exportedUserStateAdapter = moshi.adapter<ExportedUserState>(ExportedUserState::class.java)
    /**
     * Gson serializes the nested lookalike model maps and the ad hoc replay event maps, which have
     * no declared Moshi adapter here.
     */
    private val gson = Gson()

    fun processEvent(
        userId: String,
        sessionId: String,
        event: Event,
        viewId: String,
    ): String {
        // The same text feeds both the verbose log and the error log, so the two lines name the
        // same user.
        val message = "processing event for user $userId"
        return try {
            logger.v(message = { message })
            // The event is copied with the given session and view ids and a fresh random id,
            // overriding whatever it already held. Every call therefore sends a distinct id, even
            // for the same event.
            val eventWithParams = event.copy(sessionId = sessionId, viewId = viewId, id = UUID.randomUUID().toString())
            val eventJson = eventAdapter.toJson(eventWithParams)
            // The client's reply is returned raw. On any exception the caller gets "", which it
            // cannot tell apart from an empty reply.
            com.welredor.sdkcore.SdkCoreClient.processEvent(userId, eventJson)
        } catch (e: Exception) {
            logger.e(e, message = { "Exception in $message: ${e.message}" })
            ""
        }
    }

    fun getUsers(): String = com.welredor.sdkcore.SdkCoreClient.getUsers()

    fun setThirdPartyData(userId: String, thirdParty: Map<String, List<String>>?): String {
        return com.welredor.sdkcore.SdkCoreClient.setThirdPartyData(userId, thirdPartyAdapter.toJson(thirdParty))
    }

    /**
     * This overload returns the client's raw reply, with no session override and no error
     * handling.
     */
    fun refreshSegments(userId: String, effects: Effects): String {
        return com.welredor.sdkcore.SdkCoreClient.refreshSegments(userId, effectsAdapter.toJson(effects))
    }

    fun refreshSegments(
        userId: String,
        sessionId: String?,
        currentEffects: Effects,
    ): List<String> {
        val message = "refreshing segments for user $userId"
        return try {
            logger.v(message = { message })
            // With a null sessionId the effects go unchanged; otherwise a copy with that sessionId
            // replaces the one they carried.
            val effectsToSegment = sessionId?.let { currentEffects.copy(sessionId = sessionId) } ?: currentEffects
            val effectsJson = effectsAdapter.toJson(effectsToSegment)
            val result = com.welredor.sdkcore.SdkCoreClient.refreshSegments(userId, effectsJson)
            // map throws IllegalArgumentException when the reply decodes to null. The catch below
            // turns that into an empty list.
            val segmentResult = segmentationHelper.map<RefreshSegmentsResult>(result, RefreshSegmentsResult::class.java)
            // An error in the envelope is only logged. Any result present alongside it is still
            // used.
            if (segmentResult.error != null) {
                logger.e(message = { "Error in $message: ${segmentResult.error}" })
            }
            // A missing result or missing segments both yield an empty list.
            segmentResult.result?.segments ?: emptyList()
        } catch (e: Exception) {
            logger.e(e, message = { "Exception in $message: ${e.message}" })
            emptyList()
        }
    }

    fun addUser(userId: String): String = com.welredor.sdkcore.SdkCoreClient.addUser(userId)
    fun removeUser(userId: String): String = com.welredor.sdkcore.SdkCoreClient.removeUser(userId)

    fun setLookalikeModels(lookalikeModelsMap: Map<String, Map<String, Map<String, Double>>>): String {
        return com.welredor.sdkcore.SdkCoreClient.setLookalikeModels(gson.toJson(lookalikeModelsMap))
    }

    fun pushExternalState(userId: String, state: String): String {
        val message = "sending external state for user $userId"
        return try {
            logger.v(message = { message })
            val result = com.welredor.sdkcore.SdkCoreClient.pushExternalState(userId, state)
            // The reply is decoded as a CoreResult of String. Its payload is returned, or "" when
            // absent or on any exception.
            val segmentResult = segmentationHelper.map<String>(result, String::class.java)
            if (segmentResult.error != null) {
                logger.e(message = { "Error in $message: ${segmentResult.error}" })
            }

            segmentResult.result ?: ""
        } catch (e: Exception) {
            logger.e(e, message = { "Exception in $message: ${e.message}" })
            ""
        }
    }

    fun pushExternalState(userId: String, queries: Map<String, QueryState>): String {
        val message = "sending external queries for user $userId"
        return try {
            logger.v(message = { message })
            // The typed query map is serialized first. After that the flow matches the string
            // overload above.
            val queriesJson = queryStatesAdapter.toJson(queries)
            val result = com.welredor.sdkcore.SdkCoreClient.pushExternalState(userId, queriesJson)

            val segmentResult = segmentationHelper.map<String>(result, String::class.java)
            if (segmentResult.error != null) {
                logger.e(message = { "Error in $message: ${segmentResult.error}" })
            }
            segmentResult.result ?: ""
        } catch (e: Exception) {
            logger.e(e, message = { "Exception in $message: ${e.message}" })
            ""
        }
    }

    fun exportUserState(userId: String): ExportedUserState {
        val message = "exporting user state for user $userId"
        // This fallback covers both a null from the helper and any exception, so callers always
        // receive a non-null state with no queries.
        val empty = ExportedUserState(queries = mapOf(), effects = null)
        return try {
            logger.v(message = { message })
            val result = com.welredor.sdkcore.SdkCoreClient.exportUserState(userId)
            segmentationHelper.parseExportUserStateResult(result) ?: empty
        } catch (e: Exception) {
            logger.e(e, message = { "Exception in $message: ${e.message}" })
            empty
        }
    }

    /**
     * Nothing is caught here, so client or decoding exceptions reach the caller. The whole
     * envelope is returned so the caller can inspect its error.
     */
    fun restoreUser(userId: String, states: QueryStates): CoreResult<String> {
        val exportedUserState = states.toExportedUserState()
        // The full state being restored is written to the platform log at warning level.
        Log.w("CoreEngine", "user state for restoring user in adapter: $exportedUserState")
        val userState = exportedUserStateAdapter.toJson(exportedUserState)
        val result = com.welredor.sdkcore.SdkCoreClient.restoreUser(userId, userState)
        return segmentationHelper.map(result, String::class.java)
    }

    fun calculateDelta(userId: String, lastSentState: QueryStates): String {
        return try {
            // lastSentState is converted to its exported form before serializing, so the client
            // receives a map keyed by query.
            val exportedState = exportedQueryStatesAdapter.toJson(lastSentState.toExportedQueryStates())
            val deltaResult = com.welredor.sdkcore.SdkCoreClient.calculateDelta(userId, exportedState)
            Log.d("CoreEngine", "state delta response: $deltaResult")
            val segmentResult = segmentationHelper.map<String>(deltaResult, String::class.java)
            if (segmentResult.error != null) {
                logger.e(message = { "Error in calculating state delta: ${segmentResult.error}" })
            }
            // "{}", an empty JSON object, stands for "no delta" when the result is absent or an
            // exception occurs.
            segmentResult.result ?: "{}"
        } catch (e: Exception) {
            logger.e(e, message = { "Exception in calculating state delta: ${e.message}" })
            "{}"
        }
    }

    fun getCurrentSegments(userId: String) {
        // The client's return value is discarded; this method returns nothing.
        com.welredor.sdkcore.SdkCoreClient.getCurrentSegments(userId)
    }

    fun enrichEvents(userId: String, eventIds: String, data: String): String {
        return com.welredor.sdkcore.SdkCoreClient.enrichEvents(userId, eventIds, data)
    }

    fun initialise(script: String): String {
        return com.welredor.sdkcore.SdkCoreClient.initialise(script)
    }

    fun drainSegmentedEvents(userId: String): String {
        return com.welredor.sdkcore.SdkCoreClient.drainSegmentedEvents(userId)
    }

    fun drainInternalStateDelta(userId: String): String {
        return com.welredor.sdkcore.SdkCoreClient.drainInternalStateDelta(userId)
    }

    fun getEventsRequiredForReplay(userId: String): List<String> {
        val message = "replaying events for user $userId"
        return try {
            logger.v(message = { message })
            val result = com.welredor.sdkcore.SdkCoreClient.getEventsRequiredForReplay(userId)
            // The element type is passed so that the result decodes as a list of strings.
            val segmentResult = segmentationHelper.map<List<String>>(
                result,
                Types.newParameterizedType(List::class.java, String::class.java),
            )
            if (segmentResult.error != null) {
                logger.e(message = { "Error in $message: ${segmentResult.error}" })
            }
            segmentResult.result ?: emptyList()
        } catch (e: Exception) {
            logger.e(e, message = { "Exception in $message: ${e.message}" })
            emptyList()
        }
    }

    fun replayEvents(
        userId: String,
        currentEffects: Effects,
        eventsRequiredForReplay: List<String>,
        eventsCache: List<Event>,
    ): String {
        // Only cached events whose name is in the required list are sent. For example, required
        // ["purchase"] against a cache of view, purchase, purchase yields two maps. Missing
        // session or view ids get random UUIDs, and every event gets a new id.
        val eventList = eventsCache.filter { event -> eventsRequiredForReplay.contains(event.name) }.map { event ->
            mapOf(
                "name" to event.name,
                "properties" to event.properties,
                "time" to event.timeString,
                "session_id" to (event.sessionId ?: UUID.randomUUID().toString()),
                "view_id" to (event.viewId ?: UUID.randomUUID().toString()),
                "user_id" to userId,
                "id" to UUID.randomUUID().toString(),
            )
        }
        val eventsCacheJson = gson.toJson(eventList)
        val effects = effectsAdapter.toJson(currentEffects)
        // The client's raw reply is returned with no envelope parsing and no exception handling.
        return com.welredor.sdkcore.SdkCoreClient.replayEvents(userId, eventsCacheJson, effects)
    }

    fun finishEventReplay(userId: String): String {
        return com.welredor.sdkcore.SdkCoreClient.finishEventReplay(userId)
    }
}
