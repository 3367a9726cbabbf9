package com.velsarix.android.models

import com.velsarix.android.SdkLogHolder
import kotlinx.serialization.json.JsonObject

/**
 * Represents notification metadata as primitives.
 *
 * Entries whose values cannot be converted are logged and skipped.
 */
class PNNotificationMeta internal constructor(
  data: JsonObject,
) {
  /**
   * Entries whose conversion throws are dropped here, so a bad value costs only its own key and
   * never fails the whole object.
   */
  private val values = data.mapNotNull { kvp ->
    try {
      kvp.key to PNMetaValue.fromValue(kvp.value)
    } catch (e: Exception) {
      SdkLogHolder.logger.warn("[PNNotificationMeta] ${kvp.key}: ${e.message}")
      null
    }
  }.toMap().toMutableMap()

  operator fun get(key: String): PNMetaValue? = values[key]

  /**
   * Gets a boolean value of the requested metadata key.
   *
   * @throws [ValueTypeMismatch] if the key does not map to a boolean value.
   */
  fun getBool(key: String): Boolean {
    // A missing key yields null, which falls to the else branch, so absent keys also throw
    // ValueTypeMismatch. The other typed getters behave the same way.
    return when (val value = get(key)) {
      is PNMetaValue.bool -> value.value
      else -> throw ValueTypeMismatch(key)
    }
  }

  /**
   * Gets a double value of the requested metadata key.
   *
   * @throws [ValueTypeMismatch] if the key does not map to a double value.
   */
  fun getDouble(key: String): Double {
    return when (val value = get(key)) {
      is PNMetaValue.double -> value.value
      else -> throw ValueTypeMismatch(key)
    }
  }

  /**
   * Gets a long value of the requested metadata key.
   *
   * @throws [ValueTypeMismatch] if the key does not map to a long value.
   */
  fun getLong(key: String): Long {
    return when (val value = get(key)) {
      is PNMetaValue.long -> value.value
      else -> throw ValueTypeMismatch(key)
    }
  }

  /**
   * Gets a string value of the requested metadata key.
   *
   * @throws [ValueTypeMismatch] if the key does not map to a string value.
   */
  fun getString(key: String): String {
    return when (val value = get(key)) {
      is PNMetaValue.str -> value.value
      else -> throw ValueTypeMismatch(key)
    }
  }

  /**
   * Gets the raw value of the requested metadata key.
   */
  fun getValue(key: String): Any? {
    // Returns null both for an absent key and for a key skipped during conversion.
    return get(key)?.toValue()
  }

  /**
   * Indicates if a value exists for the given key.
   */
  fun has(key: String): Boolean {
    // Keys skipped during conversion report false.
    return values.contains(key)
  }

  /**
   * Converts the metadata into a map of raw values.
   */
  fun toMap(): Map<String, Any?> {
    return values.map { kvp -> kvp.key to kvp.value.v }.associate { it.first to it.second }
  }

  open fun toSimpleObject(): Map<String, *> {
    return toMap()
  }
}
