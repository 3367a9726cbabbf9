package com.welredor.android.core

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import java.nio.charset.Charset

/**
 * Moshi adapter that keeps a nested JSON array or object as its JSON text in a String field, for
 * values marked with WrapToString.
 */
class StringWrapperAdapter {
  /**
   * Anything that is not an array is read through the map adapter.
   */
  @FromJson
  @WrapToString
  fun fromJson(
    jsonReader: JsonReader,
    // These two adapters will be passed in from Moshi
    listAdapter: JsonAdapter<List<*>>,
    mapAdapter: JsonAdapter<Map<*, *>>,
  ): Any {
    // Need to make sure to not consume reader when peeking
    val json = if (jsonReader.peekJson().readJsonValue() is List<*>) {
      val value = listAdapter.fromJsonValue(jsonReader.readJsonValue())
      listAdapter.toJson(value)
    } else {
      val value = mapAdapter.fromJsonValue(jsonReader.readJsonValue())
      mapAdapter.toJson(value)
    }
    return json
  }

  @ToJson
  fun toJson(writer: JsonWriter, @WrapToString value: Any) {
    // The string is written as raw bytes with no quoting or escaping, so it must already be valid
    // JSON.
    writer.valueSink().writeString(value as String, Charset.defaultCharset()).emit().close()
  }
}
