/*
 * Reads and writes ExportedQueryLocalStateJson as a JSON object with the keys dirty, result, state
 * and activations. Each key is matched against the options table by index, and values are decoded
 * by adapters fetched once from Moshi. Required fields are checked only after the whole object has
 * been read. toJson writes the same four keys in a fixed order.
 */
package com.welredor.android.core

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class ExportedQueryLocalStateJsonJsonAdapter(moshi: Moshi) :
    JsonAdapter<ExportedQueryLocalStateJson>() {
    /**
     * The order here fixes the indexes 0 to 3 tested in fromJson. Reordering these names without
     * also changing the when branches would send values to the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "dirty",
        "result",
        "state",
        "activations"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "dirty")

    /**
     * Asking for Any with the WrapToString qualifier makes Moshi resolve the adapter registered
     * for that annotation for state.
     */
    private val nullableAnyAtWrapToStringAdapter: JsonAdapter<Any?> =
        moshi.adapter<Any?>(Any::class.java, setOf(WrapToString()), "state")

    private val nullableMapOfStringSetOfStringAdapter: JsonAdapter<Map<String, Set<String>>?> =
        moshi.adapter<Map<String, Set<String>>?>(
            Types.newParameterizedType(
                Map::class.java, String::class.java, Types.newParameterizedType(
                    Set::class.java,
                    String::class.java
                )
            ), emptySet(), "tpdUsage"
        )

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(")
        append("ExportedQueryLocalStateJson")
        append(')')
    }

    override fun fromJson(reader: JsonReader): ExportedQueryLocalStateJson {
        var dirty: Int? = null
        var result: Int? = null
        var state: Any? = null
        var tpdUsage: Map<String, Set<String>>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for dirty fails here at once, while an absent dirty is caught
                    // only after endObject.
                    dirty = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "dirty", "dirty", reader
                    )
                }
                1 -> {
                    result = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "result", "result", reader
                    )
                }
                2 -> state = nullableAnyAtWrapToStringAdapter.fromJson(reader)
                // Parses a map whose values are string sets, e.g. {"a":["x","y"]} becomes a=[x,
                // y].
                3 -> tpdUsage = nullableMapOfStringSetOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ExportedQueryLocalStateJson(
            dirty = dirty ?: throw Util.missingProperty("dirty", "dirty", reader),
            result = result ?: throw Util.missingProperty("result", "result", reader),
            state = state,
            tpdUsage = tpdUsage
        )
    }

    override fun toJson(writer: JsonWriter, value_: ExportedQueryLocalStateJson?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("dirty")
        intAdapter.toJson(writer, value_.dirty)
        writer.name("result")
        intAdapter.toJson(writer, value_.result)
        writer.name("state")
        nullableAnyAtWrapToStringAdapter.toJson(writer, value_.state)
        writer.name("activations")
        nullableMapOfStringSetOfStringAdapter.toJson(writer, value_.tpdUsage)
        writer.endObject()
    }
}
