/*
 * Maps a QueryStates to and from a JSON object keyed by string. Each entry is a QueryState. All
 * the work goes to the map adapter that Moshi injects, and this object only wraps the map with
 * QueryStates.create or unwraps it from queries.
 */
package com.welredor.android.common.moshi

import com.welredor.queryengine.queries.QueryState
import com.welredor.queryengine.queries.QueryStates
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import com.squareup.moshi.internal.Util

object QueryStatesAdapter {

    /**
     * A JSON null decodes to a null map, which is reported as the missing property "queries".
     */
    @FromJson
    fun fromJson(
        reader: JsonReader,
        mapOfStringQueryStateAdapter: JsonAdapter<Map<String, QueryState>>
    ): QueryStates =
        QueryStates.create(
            mapOfStringQueryStateAdapter.fromJson(reader)
                ?: throw Util.missingProperty("queries", "queries", reader)
        )

    @ToJson
    fun toJson(writer: JsonWriter, value: QueryStates?, mapOfStringQueryStateAdapter: JsonAdapter<Map<String, QueryState>>) {
        if (value != null) {
            mapOfStringQueryStateAdapter.toJson(writer, value.queries)
        } else {
            throw kotlin.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
    }
}
