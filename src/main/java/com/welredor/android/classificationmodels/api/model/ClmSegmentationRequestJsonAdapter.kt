/*
 * Converts ClmSegmentationRequest to and from a JSON object with one required "cohorts" array of
 * strings. Reading walks the object's names and matches them against a prebuilt options table. It
 * hands the list to a Moshi list adapter, skips unknown names, and throws if cohorts is null or
 * absent. Writing refuses a null value and emits only the cohorts field.
 */
package com.welredor.android.classificationmodels.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress(
    "UNCHECKED_CAST",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
    "REDUNDANT_PROJECTION",
    "DEPRECATION",
    "USELESS_CAST",
    "EXPLICIT_NULLABLE_TYPE_PARAMETER_IN_PLATFORM_SIGNATURE",
    "RedundantExplicitType",
    "LocalVariableName",
    "RedundantVisibilityModifier",
    "RedundantUnitReturnType",
    "RemoveRedundantQualifierName",
    "UnusedImport",
    "ClassName",
    "MemberVisibilityCanBePrivate"
)
internal class ClmSegmentationRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClmSegmentationRequest>() {
    /**
     * selectName returns index 0 of this table for "cohorts" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cohorts")

    /**
     * Built once per adapter from the given Moshi; the "cohorts" argument only names the field
     * Moshi reports if it cannot create this list adapter.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ),
        emptySet(),
        "cohorts"
    )

    override fun fromJson(reader: JsonReader): ClmSegmentationRequest {
        var cohorts: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cohorts = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cohorts", "cohorts", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated "cohorts" key keeps the last value read; an absent key throws rather than
        // yielding an empty list.
        return ClmSegmentationRequest(
            cohorts = cohorts ?: throw Util.missingProperty("cohorts", "cohorts", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ClmSegmentationRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cohorts")
        listOfStringAdapter.toJson(writer, value_.cohorts)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ClmSegmentationRequest)"
    }
}
