/*
 * Converts Contextual to and from JSON with Moshi, mapping "segmentation_enabled" and
 * "enrichment_enabled" to two Booleans. fromJson reads the keys in any order and clears one mask
 * bit per key it finds. When both keys are found, it builds the object directly. Otherwise it
 * passes the mask to a reflected default-filling constructor, which is looked up on first need and
 * cached in a volatile field. toJson emits both keys and refuses null input.
 */
package com.welredor.android.config.api.model

import androidx.compose.runtime.internal.StabilityInferred
import com.welredor.android.config.api.model.SdkConfiguration.Contextual
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class SdkConfiguration_ContextualJsonAdapter(moshi: Moshi) : JsonAdapter<Contextual>() {

    /**
     * Position in this list is the index that selectName returns, so reordering it would swap
     * which field each branch fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("segmentation_enabled", "enrichment_enabled")

    /**
     * One Boolean adapter serves both fields because they share a type.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "segmentationEnabled")

    @Volatile
    private var constructorRef: Constructor<Contextual>? = null

    override fun fromJson(reader: com.squareup.moshi.JsonReader): Contextual {
        var segmentationEnabled: Boolean = false
        var enrichmentEnabled: Boolean = false
        // Starts at -1 (all bits set); a bit is cleared only after its field is read successfully.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    segmentationEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "segmentationEnabled", "segmentation_enabled", reader
                    )
                    // Bit 0 tracks segmentation_enabled.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    enrichmentEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "enrichmentEnabled", "enrichment_enabled", reader
                    )
                    // Bit 1 tracks enrichment_enabled; clearing both from -1 gives -4.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Every property was present, so the primary constructor can be used directly
        if (mask0 == -4) {
            return Contextual(segmentationEnabled, enrichmentEnabled)
        }
        // Read once into a local so the null check and the call use the same reference even if
        // another thread writes the field.
        val localConstructor = constructorRef
        return if (localConstructor == null) {
            val constructor = Contextual::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = constructor
            // Example: an empty object keeps mask0 at -1, so both false placeholders are replaced
            // by the constructor's defaults.
            constructor.newInstance(segmentationEnabled, enrichmentEnabled, mask0, null)
        } else {
            localConstructor.newInstance(segmentationEnabled, enrichmentEnabled, mask0, null)
        }
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: Contextual?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            return
        }
        writer.beginObject()
        writer.name("segmentation_enabled")
        booleanAdapter.toJson(writer, value_.segmentationEnabled)
        writer.name("enrichment_enabled")
        booleanAdapter.toJson(writer, value_.enrichmentEnabled)
        writer.endObject()
    }

    override fun toString(): String = buildString(49) { append("GeneratedJsonAdapter(SdkConfiguration.Contextual)") }
}
