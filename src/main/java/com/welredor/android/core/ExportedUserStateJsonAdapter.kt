/*
 * Reads and writes ExportedUserState with Moshi. Known field names are matched through an options
 * table, and each value goes to a nested adapter. mask0 tracks whether effects was present. That
 * decides between the public constructor and a synthetic defaults constructor, which is cached
 * after its first lookup.
 */
package com.welredor.android.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see "ExportedUserState.kt"
 */
internal class ExportedUserStateJsonAdapter(moshi: Moshi) : JsonAdapter<ExportedUserState>() {

  private val options: JsonReader.Options = JsonReader.Options.of("queries", "effects")

  private val mapOfStringExportedQueryStateAdapter: JsonAdapter<Map<String, ExportedQueryState>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, ExportedQueryState::class.java), emptySet(), "queries")

  private val nullableMapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "effects")

  @Volatile
  private var constructorRef: Constructor<ExportedUserState>? = null

  override fun fromJson(reader: JsonReader): ExportedUserState {
    var queries: Map<String, ExportedQueryState>? = null
    var effects: Map<String, Any?>? = null
    // Starting at -1 sets every bit, and a set bit makes the synthetic constructor use that
    // parameter's default. Bit 1 stands for effects.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for queries throws here. An absent queries field throws missingProperty
        // after the object is read.
        0 -> queries = mapOfStringExportedQueryStateAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("queries", "queries", reader)
        1 -> {
          effects = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
          // Clearing bit 1 records that effects appeared, even as JSON null, so the value read is
          // kept as it is.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped along with their values.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: when effects was read, mask0 is -1 with bit 1 cleared, which is 0xfffffffd (-3), so
    // the public constructor is used. Otherwise it stays -1 and the default path runs.
    return if (mask0 == 0xfffffffd.toInt()) {
      ExportedUserState(
          queries = queries ?: throw Util.missingProperty("queries", "queries", reader),
          effects = effects
      )
    } else {
      // Concurrent first calls may each look up the constructor and store the same result.
      val localConstructor: Constructor<ExportedUserState> = this.constructorRef ?:
          ExportedUserState::class.java.getDeclaredConstructor(Map::class.java, Map::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER parameter.
      localConstructor.newInstance(
          queries ?: throw Util.missingProperty("queries", "queries", reader),
          effects,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ExportedUserState?) {
    if (value_ == null) {
      // Null values must be handled by wrapping with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      return
    }
    writer.beginObject()
    writer.name("queries")
    mapOfStringExportedQueryStateAdapter.toJson(writer, value_.queries)
    writer.name("effects")
    // A null effects is still passed to the nested adapter, so the writer's null handling decides
    // the output.
    nullableMapOfStringNullableAnyAdapter.toJson(writer, value_.effects)
    writer.endObject()
  }

  /**
   * 39 is the exact length of the appended text.
   */
  override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(ExportedUserState)") }
}
