/*
 * Reads and writes ExportedQueryState as a JSON object with the keys hash, local and state_sync.
 * The nested local object goes to whatever adapter Moshi resolves for ExportedQueryLocalState. The
 * state_sync value is decoded without a fixed schema, and only hash is required.
 */
package com.welredor.android.core

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class ExportedQueryStateJsonAdapter(moshi: Moshi) : JsonAdapter<ExportedQueryState>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "hash",
        "local",
        "state_sync"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "hash")

    private val nullableExportedQueryLocalStateAdapter:
            JsonAdapter<ExportedQueryLocalState?> =
        moshi.adapter<ExportedQueryLocalState?>(ExportedQueryLocalState::class.java,
            emptySet(), "local")

    /**
     * With Any as the target, Moshi yields plain maps, lists, strings, doubles, booleans or null,
     * so stateSync keeps whatever shape the JSON had.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter<Any?>(Any::class.java,
        emptySet(), "stateSync")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(")
        append("ExportedQueryState")
        append(')')
    }

    override fun fromJson(reader: JsonReader): ExportedQueryState {
        var hash: String? = null
        var local: ExportedQueryLocalState? = null
        var stateSync: Any? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null hash fails immediately, while a missing hash fails after the
                // object ends, at the return below.
                0 -> hash = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hash", "hash", reader)
                // A null local is allowed and leaves local null, as does an absent key.
                1 -> local = nullableExportedQueryLocalStateAdapter.fromJson(reader)
                2 -> stateSync = nullableAnyAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ExportedQueryState(
            hash = hash ?: throw Util.missingProperty("hash", "hash", reader),
            local = local,
            stateSync = stateSync
        )
    }

    override fun toJson(writer: JsonWriter, value_: ExportedQueryState?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("hash")
        stringAdapter.toJson(writer, value_.hash)
        writer.name("local")
        nullableExportedQueryLocalStateAdapter.toJson(writer, value_.local)
        // The JSON key is state_sync while the Kotlin property is stateSync, matching the @Json
        // name on the data class.
        writer.name("state_sync")
        nullableAnyAdapter.toJson(writer, value_.stateSync)
        writer.endObject()
    }
}
