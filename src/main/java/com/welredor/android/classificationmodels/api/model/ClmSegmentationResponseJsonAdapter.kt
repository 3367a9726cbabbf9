/*
 * Converts ClmSegmentationResponse to and from a JSON object whose three fields, cohorts, gam and
 * xandrSsp, are required string arrays. fromJson collects each field into a nullable local as its
 * name appears, in any order, and ignores unknown names. It builds the response only after the
 * object closes. toJson writes the fields in a fixed order. One shared list adapter handles all
 * three fields.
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
internal class ClmSegmentationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClmSegmentationResponse>() {
    /**
     * selectName returns 0, 1 or 2 by position in this table, and the when branches in fromJson
     * rely on that order, so reordering it needs matching branch changes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cohorts", "gam", "xandrSsp")

    /**
     * One adapter serves all three fields because they share a type; the "cohorts" argument only
     * names the field Moshi reports if it cannot create the adapter.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ),
        emptySet(),
        "cohorts"
    )

    override fun fromJson(reader: JsonReader): ClmSegmentationResponse {
        var cohorts: List<String>? = null
        var gam: List<String>? = null
        var xandrSsp: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cohorts = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cohorts", "cohorts", reader)
                }
                1 -> {
                    gam = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("gam", "gam", reader)
                }
                2 -> {
                    xandrSsp = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("xandrSsp", "xandrSsp", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each field is checked separately, so {"cohorts":[],"gam":[]} fails on the missing
        // xandrSsp, while explicit JSON nulls have already failed inside the loop.
        return ClmSegmentationResponse(
            cohorts = cohorts ?: throw Util.missingProperty("cohorts", "cohorts", reader),
            gam = gam ?: throw Util.missingProperty("gam", "gam", reader),
            xandrSsp = xandrSsp ?: throw Util.missingProperty("xandrSsp", "xandrSsp", reader)
        )
    }

    /**
     * Accepts only non-null values; emitting JSON null requires wrapping the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ClmSegmentationResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cohorts")
        listOfStringAdapter.toJson(writer, value_.cohorts)
        writer.name("gam")
        listOfStringAdapter.toJson(writer, value_.gam)
        writer.name("xandrSsp")
        listOfStringAdapter.toJson(writer, value_.xandrSsp)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ClmSegmentationResponse)"
    }
}
