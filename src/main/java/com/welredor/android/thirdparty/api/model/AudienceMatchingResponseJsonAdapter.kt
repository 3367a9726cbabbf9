/*
 * Reads and writes AudienceMatchingResponse as a JSON object with one known key, items, which maps
 * strings to arrays of strings, for example {"a": ["x", "y"]}. fromJson skips other keys and
 * stores items in a nullable local. It constructs the response only after the object closes, and
 * throws if items was null or never seen. toJson writes items alone.
 */
package com.welredor.android.thirdparty.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class AudienceMatchingResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AudienceMatchingResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items")

  /**
   * The nested parameterized type gives Moshi the full Map<String, List<String>> shape, so one
   * adapter handles the map, its keys and each inner list.
   */
  private val mapOfStringListOfStringAdapter: JsonAdapter<Map<String, List<String>>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Types.newParameterizedType(List::class.java, String::class.java)), emptySet(), "items")

  public override fun fromJson(reader: JsonReader): AudienceMatchingResponse {
    var items: Map<String, List<String>>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> items = this.mapOfStringListOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("items", "items", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AudienceMatchingResponse(
        items = items ?: throw Util.missingProperty("items", "items", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AudienceMatchingResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    this.mapOfStringListOfStringAdapter.toJson(writer, value_.items)
    writer.endObject()
  }

  /**
   * The capacity 46 is the exact length of the built string.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("AudienceMatchingResponse").append(')')
    }
}
