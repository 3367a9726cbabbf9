/*
 * Reads and writes AudienceMatchingRequestBody as a JSON object whose only known key, identities,
 * holds an array of Identity objects. Each element goes through the List<Identity> adapter
 * requested from Moshi. fromJson skips unknown keys and throws if identities is null or absent.
 * toJson rejects a null body.
 */
package com.welredor.android.thirdparty.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class AudienceMatchingRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AudienceMatchingRequestBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("identities")

  /**
   * The adapter is requested with a parameterized List type, so Moshi knows the element type,
   * which a plain List class would not carry.
   */
  private val listOfIdentityAdapter: JsonAdapter<List<Identity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Identity::class.java),
      emptySet(), "identities")

  public override fun fromJson(reader: JsonReader): AudienceMatchingRequestBody {
    var identities: List<Identity>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> identities = this.listOfIdentityAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("identities", "identities", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AudienceMatchingRequestBody(
        identities = identities ?: throw Util.missingProperty("identities", "identities", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AudienceMatchingRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("identities")
    this.listOfIdentityAdapter.toJson(writer, value_.identities)
    writer.endObject()
  }

  /**
   * The capacity 49 is the exact length: 21 for the prefix, 27 for the type name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("AudienceMatchingRequestBody").append(')')
    }
}
