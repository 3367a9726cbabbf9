/*
 * Converts ClassificationModels to and from JSON with Moshi, mapping the keys "is_enabled" and
 * "debounce_ms" to a Boolean and a Long. fromJson walks the object's keys and records in a bit
 * mask which of the two appeared. If both appeared, it calls the two-argument constructor.
 * Otherwise it calls a reflected constructor that takes the mask, the Kotlin convention for
 * filling in default parameter values, and caches it in a volatile field reused by later calls.
 * toJson writes both keys in a fixed order and throws on a null value.
 */
package com.welredor.android.config.api.model

import androidx.compose.runtime.internal.StabilityInferred
import com.welredor.android.config.api.model.SdkConfiguration.ClassificationModels
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class SdkConfiguration_ClassificationModelsJsonAdapter(moshi: Moshi) : JsonAdapter<ClassificationModels>() {

    /**
     * Index order sets the selectName results: 0 for is_enabled and 1 for debounce_ms, matching
     * the mask bits cleared below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_enabled", "debounce_ms")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isEnabled")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "debounceMs")

    /**
     * Volatile so a constructor cached by one thread is seen by others; a race only means both
     * threads look up and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ClassificationModels>? = null

    override fun fromJson(reader: com.squareup.moshi.JsonReader): ClassificationModels {
        var isEnabled: Boolean = false
        var debounceMs: Long = 0L
        // Bit i stays set while property i is still missing; all bits start set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped with their values, so extra fields do not fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws rather than falling back to a default.
                    isEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isEnabled", "is_enabled", reader
                    )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    debounceMs = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "debounceMs", "debounce_ms", reader
                    )
                    // Once both bits are cleared, mask0 is binary ...11111100, which is -4.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Every property was present, so the primary constructor can be used directly
        if (mask0 == -4) {
            return ClassificationModels(isEnabled, debounceMs)
        }
        // Example: only is_enabled present leaves mask0 at -2, so this path runs and the
        // placeholder 0L is not used for debounceMs.
        val localConstructor = constructorRef
        return if (localConstructor == null) {
            // The signature is the two properties, the Int mask, then the marker type that the
            // synthetic constructor ends with.
            val constructor = ClassificationModels::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = constructor
            constructor.newInstance(isEnabled, debounceMs, mask0, null)
        } else {
            localConstructor.newInstance(isEnabled, debounceMs, mask0, null)
        }
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: ClassificationModels?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            return
        }
        writer.beginObject()
        writer.name("is_enabled")
        booleanAdapter.toJson(writer, value_.isEnabled)
        writer.name("debounce_ms")
        longAdapter.toJson(writer, value_.debounceMs)
        writer.endObject()
    }

    override fun toString(): String = buildString(59) { append("GeneratedJsonAdapter(SdkConfiguration.ClassificationModels)") }
}
