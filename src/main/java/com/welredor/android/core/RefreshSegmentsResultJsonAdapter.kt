/*
 * Reads and writes RefreshSegmentsResult with Moshi. Both fields are required and have no
 * defaults, so the object is built directly without a mask or reflection. Unknown fields are
 * skipped when reading, and both fields are always written.
 */
package com.welredor.android.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * @see "RefreshSegmentsResult.kt"
 */
internal class RefreshSegmentsResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<RefreshSegmentsResult>() {

  /**
   * Indexes 0 and 1 here must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("segments", "status")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "segments")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "status")

  override fun fromJson(reader: JsonReader): RefreshSegmentsResult {
    var segments: List<String>? = null
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either field throws unexpectedNull immediately.
        0 -> segments = listOfStringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("segments", "segments", reader)
        1 -> status = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("status", "status", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skips both the unknown name and its value so the loop stays aligned.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Either field missing from the object throws missingProperty, checked after endObject.
    return RefreshSegmentsResult(
        segments = segments ?: throw Util.missingProperty("segments", "segments", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RefreshSegmentsResult?) {
    if (value_ == null) {
      // Null values must be handled by wrapping with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      return
    }
    writer.beginObject()
    writer.name("segments")
    listOfStringAdapter.toJson(writer, value_.segments)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * 43 is the exact length of the appended text.
   */
  override fun toString(): String =
      buildString(43) { append("GeneratedJsonAdapter(RefreshSegmentsResult)") }
}
