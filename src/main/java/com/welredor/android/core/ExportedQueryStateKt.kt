/*
 * Converts between the engine's QueryStates and exported query states in both directions, keeping
 * map keys unchanged. Exporting copies each checksum into hash, keeps the result flag and
 * activations, encodes the CRDT state to a JSON string with kotlinx Json, and passes a false flag
 * and a null third argument. Importing reverses this and fills in defaults for missing local data.
 */
package com.welredor.android.core

import com.welredor.queryengine.queries.QueryResult
import com.welredor.queryengine.queries.QueryState
import com.welredor.queryengine.queries.QueryStates
import com.welredor.queryengine.state.CRDTState
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Converts an [ExportedUserState] into the corresponding [QueryStates]
 */
public fun ExportedUserState.toQueryStates(): QueryStates =
    queries.toQueryStates()

/**
 * Converts an [QueryStates] state into the corresponding [Map] of [String] to [ExportedQueryState]
 */
public fun QueryStates.toExportedQueryStates(): Map<String, ExportedQueryState> =
    queries.mapValues { (_, state) ->
        ExportedQueryState(
            hash = state.checksum,
            local = ExportedQueryLocalState(
                false,
                result = state.result.result,
                state = state.state.toJsonString(),
                tpdUsage = state.activations
            ),
            null
        )
    }

/**
 * Converts an [QueryStates] state into the corresponding [ExportedUserState]
 */
public fun QueryStates.toExportedUserState(effects: Map<String, Any?>? = null): ExportedUserState =
    ExportedUserState(
        queries = toExportedQueryStates(),
        effects = effects
    )

/**
 * A missing local or state becomes CRDTState.`null`, a missing result becomes false, and missing
 * tpdUsage becomes an empty map.
 */
public fun Map<String, ExportedQueryState>.toQueryStates(): QueryStates =
    QueryStates.create(mapValues { (_, queryState) ->
        QueryState(
            checksum = queryState.hash,
            state = queryState.local?.state?.toCRDTState() ?: CRDTState.`null`,
            result = QueryResult(queryState.local?.result ?: false),
            activations = queryState.local?.tpdUsage ?: mapOf()
        )
    })

/**
 * Produces the string that toCRDTState reads back.
 */
private fun CRDTState.toJsonString(): String =
    Json.encodeToString(CRDTState.serializer(), this)

/**
 * Throws if the string is not valid JSON for a CRDTState.
 */
private fun String.toCRDTState(): CRDTState? =
    Json.decodeFromString<CRDTState>(this)
