/*
 * Converts Identity to and from a JSON object with the keys tag and id, both handled by one shared
 * String adapter. fromJson maps tag to index 0 and id to index 1 through the Options table, skips
 * any other key together with its value, and builds Identity after endObject. A null value throws
 * at once, while an absent key throws only after the whole object has been read.
 */
package com.welredor.android.thirdparty.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class IdentityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Identity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tag", "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tag")

  public override fun fromJson(reader: JsonReader): Identity {
    var tag: String? = null
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> tag = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tag", "tag",
            reader)
        1 -> id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Identity(
        tag = tag ?: throw Util.missingProperty("tag", "tag", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Identity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tag")
    this.stringAdapter.toJson(writer, value_.tag)
    writer.name("id")
    this.stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  /**
   * The capacity 30 is the exact length: 21 for the prefix, 8 for Identity and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Identity").append(')')
    }
}
