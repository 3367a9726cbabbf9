/*
 * Converts Effects to and from a JSON object with the keys current_session_id, current_time and
 * current_view_id. fromJson matches each name against a shared Options table and keeps the values
 * in nullable locals. It builds Effects only after endObject, so a missing key fails with both the
 * property name and the JSON name. toJson writes all three keys in a fixed order. Both string
 * fields share one String adapter obtained from Moshi.
 */
package com.welredor.android.rhinoengine.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EffectsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Effects>() {
  /**
   * The index order here decides the when branches below: 0 is the session id, 1 is the time and 2
   * is the view id.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("current_session_id",
      "current_time", "current_view_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sessionId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "time")

  public override fun fromJson(reader: JsonReader): Effects {
    var sessionId: String? = null
    var time: Long? = null
    var viewId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, it is read again and the later value replaces the earlier one.
      when (reader.selectName(this.options)) {
        0 -> sessionId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId",
            "current_session_id", reader)
        1 -> time = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time",
            "current_time", reader)
        2 -> viewId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("viewId",
            "current_view_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Effects(
        sessionId = sessionId ?: throw Util.missingProperty("sessionId", "current_session_id",
            reader),
        time = time ?: throw Util.missingProperty("time", "current_time", reader),
        viewId = viewId ?: throw Util.missingProperty("viewId", "current_view_id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Effects?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("current_session_id")
    this.stringAdapter.toJson(writer, value_.sessionId)
    writer.name("current_time")
    this.longAdapter.toJson(writer, value_.time)
    writer.name("current_view_id")
    this.stringAdapter.toJson(writer, value_.viewId)
    writer.endObject()
  }

  /**
   * The capacity 29 is the exact length: 21 for the prefix, 7 for Effects and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Effects").append(')')
    }
}
