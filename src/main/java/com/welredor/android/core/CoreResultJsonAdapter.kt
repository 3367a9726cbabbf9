/*
 * Converts a generic CoreResult to and from JSON with Moshi. The keys "right" and "left" are read
 * into its result and error. The adapter for T is looked up once from the single type argument
 * Moshi supplies. Both adapters are then reused by every fromJson and toJson call.
 */
package com.welredor.android.core

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

@StabilityInferred(parameters = 0)
class CoreResultJsonAdapter<T>(moshi: Moshi, types: Array<out Type>) :
    JsonAdapter<CoreResult<T>>() {
    init {
        // Moshi passes in the resolved type arguments of CoreResult. Exactly one is needed,
        // because types[0] picks the adapter for T below.
        require(types.size == 1) { "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}" }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("right", "left")

    private val nullableTNullableAnyAdapter: JsonAdapter<T?> =
        moshi.adapter<T?>(types[0], emptySet(), "result")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "error")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(")
        append("CoreResult")
        append(')')
    }

    override fun fromJson(reader: JsonReader): CoreResult<T> {
        var result: T? = null
        var error: String? = null
        reader.beginObject()
        // Keys may arrive in any order. If a key repeats, the later value overwrites the earlier
        // one, and an absent key leaves that field null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> result = nullableTNullableAnyAdapter.fromJson(reader)
                1 -> error = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No field is required, so {} yields CoreResult(null, null).
        return CoreResult<T>(result, error)
    }

    override fun toJson(writer: JsonWriter, value_: CoreResult<T>?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("right")
        nullableTNullableAnyAdapter.toJson(writer, value_.result)
        writer.name("left")
        nullableStringAdapter.toJson(writer, value_.error)
        writer.endObject()
    }
}
