/*
 * Converts CoreEngineAbTest to and from JSON with Moshi, mapping "version" to a String and
 * "percentage" to an Int. fromJson tracks which keys it saw in a bit mask. With both present, it
 * calls the primary constructor. With either missing, it hands the mask to a reflected
 * default-filling constructor that is cached in a volatile field after first lookup. toJson writes
 * both fields in a fixed order and throws on a null value.
 */
package com.welredor.android.config.api.model

import androidx.compose.runtime.internal.StabilityInferred
import com.welredor.android.config.api.model.SdkConfiguration.CoreEngineAbTest
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class SdkConfiguration_CoreEngineAbTestJsonAdapter(moshi: Moshi) : JsonAdapter<CoreEngineAbTest>() {

    /**
     * selectName returns 0 for version and 1 for percentage, tying each key to its branch and mask
     * bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("version", "percentage")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "version")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "percentage")

    @Volatile
    private var constructorRef: Constructor<CoreEngineAbTest>? = null

    override fun fromJson(reader: com.squareup.moshi.JsonReader): CoreEngineAbTest {
        // Nullable until read, because a String has no primitive placeholder the way percentage
        // does.
        var version: String? = null
        var percentage: Int = 0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null JSON value throws here, so version is non-null whenever bit 0 is
                    // cleared.
                    version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "version", "version", reader
                    )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // A non-integer number or a null value fails in the Int adapter or the null
                    // check, aborting the parse.
                    percentage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "percentage", "percentage", reader
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Every property was present, so the primary constructor can be used directly
        if (mask0 == -4) {
            // The non-null assertion holds because mask -4 means the version branch ran and
            // assigned a non-null string.
            return CoreEngineAbTest(version!!, percentage)
        }
        val localConstructor = constructorRef
        return if (localConstructor == null) {
            // String uses the object class while the Int parameters use primitive types, matching
            // the constructor's JVM signature.
            val constructor = CoreEngineAbTest::class.java.getDeclaredConstructor(
                    String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = constructor
            // A missing version is passed as null with bit 0 still set, which tells the
            // constructor to use its default.
            constructor.newInstance(version, percentage, mask0, null)
        } else {
            localConstructor.newInstance(version, percentage, mask0, null)
        }
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: CoreEngineAbTest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            return
        }
        writer.beginObject()
        writer.name("version")
        // Field order in the output is fixed and independent of the input key order.
        stringAdapter.toJson(writer, value_.version)
        writer.name("percentage")
        intAdapter.toJson(writer, value_.percentage)
        writer.endObject()
    }

    override fun toString(): String = buildString(55) { append("GeneratedJsonAdapter(SdkConfiguration.CoreEngineAbTest)") }
}
