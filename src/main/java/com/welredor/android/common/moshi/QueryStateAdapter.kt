/*
 * Reads and writes QueryState JSON with Moshi, but hands the actual encoding to the kotlinx
 * serializer for QueryState. fromJson first tries to decode the whole value with kotlinx. Only if
 * that throws SerializationException does it walk the object field by field with the adapters
 * Moshi supplies. toJson always writes the kotlinx encoding as raw JSON, which is the form the
 * first path of fromJson expects.
 */
package com.welredor.android.common.moshi

import com.welredor.queryengine.queries.QueryResult
import com.welredor.queryengine.queries.QueryState
import com.welredor.queryengine.state.CRDTState
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import com.squareup.moshi.internal.Util
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import okio.buffer
import okio.source

object QueryStateAdapter {

    private val selectNameOptions = JsonReader.Options.of("checksum", "state", "result", "activations")

    @FromJson
    fun fromJson(
        reader: JsonReader,
        stringAdapter: JsonAdapter<String>,
        mapOfStringAnyAdapter: JsonAdapter<Map<String, Any?>>,
        mapOfStringSetOfStringAdapter: JsonAdapter<Map<String, Set<String>>>,
        stateAdapter: JsonAdapter<CRDTState>
    ): QueryState {
        try {
            // peekJson gives a reader that does not advance the real one, so its raw text can be
            // handed to kotlinx while the real reader still sits at the start of the value if
            // decoding fails.
            val queryState = Json.decodeFromString(QueryState.serializer(), reader.peekJson().nextSource().readUtf8())
            // Consumes the same value on the real reader so that Moshi continues after it once the
            // kotlinx decode has succeeded.
            reader.nextSource()
            return queryState
        } catch (_: SerializationException) {
            // Fallback path: checksum, result and activations must all be present and non-null,
            // while state may be missing or null and then stays CRDTState.Null.
            var checksum: String? = null
            var state: CRDTState = CRDTState.Null
            var resultMap: Map<String, Any?>? = null
            var activations: Map<String, Set<String>>? = null

            reader.beginObject()

            while (reader.hasNext()) {
                when (reader.selectName(selectNameOptions)) {
                    0 -> checksum = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("checksum", "checksum", reader)
                    1 -> state = stateAdapter.fromJson(reader) ?: CRDTState.Null
                    2 -> resultMap = mapOfStringAnyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("result", "result", reader)
                    3 -> activations = mapOfStringSetOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("activations", "activations", reader)

                    -1 -> {
                        // Keys outside the four options are skipped together with their values.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }

            reader.endObject()

            // Only the nested "result" key of the result object is kept, and only when it is a
            // Boolean: {"result":true} gives QueryResult(true), and a missing or non-Boolean value
            // gives false.
            return QueryState(
                checksum = checksum ?: throw Util.missingProperty("checksum", "checksum", reader),
                state = state,
                result = QueryResult(
                    (resultMap ?: throw Util.missingProperty("result", "result", reader))["result"] as? Boolean
                        ?: false
                ),
                activations = activations ?: throw Util.missingProperty("activations", "activations", reader)
            )
        }
    }

    @ToJson
    fun toJson(writer: JsonWriter, value: QueryState?) {
        if (value != null) {
            val json = Json.encodeToString(QueryState.serializer(), value)

            // Passing a source writes its bytes as raw JSON rather than as a quoted string.
            writer.value(json.toByteArray().inputStream().source().buffer())
        } else {
            // Null values are rejected here.
            throw kotlin.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
    }
}
