/*
 * Turns untyped maps and lists into kotlinx JsonObject and JsonArray trees, recursing through
 * nested collections and dropping nulls. toJsonObject and toJsonArray call each other for nested
 * values. toJsonObject falls back to the shared encodingJson instance for values it cannot map
 * directly.
 */
package com.velsarix.android.extensions

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.serializer

/**
 * JSON encoding and conversion of plain maps and lists into JSON elements.
 */
internal object JsonConversions {
    private fun configureEncoding(builder: JsonBuilder) {
        // Encode properties even when they hold their default values.
        builder.encodeDefaults = true
    }

    /** Shared instance for encoding. */
    val encodingJson: Json = Json { configureEncoding(this) }

    /**
     * Null items are dropped, so [1, null, 2] yields two elements, and scalars become string
     * primitives, so 1 and true encode as "1" and "true".
     */
    fun toJsonArray(list: List<*>): JsonArray {
        return JsonArray(
            list.mapNotNull { item ->
                when (item) {
                    null -> null
                    is Map<*, *> -> toJsonObject(item)
                    is List<*> -> toJsonArray(item)
                    else -> JsonPrimitive(item.toString())
                }
            }
        )
    }

    @JvmStatic
    fun toJsonObject(map: Map<*, *>): JsonObject {
        // Entries whose key is not a String, or whose value is null, are skipped rather than
        // failing the conversion.
        val contents = map.mapNotNull { (rawKey, rawValue) ->
            val key = rawKey as? String ?: return@mapNotNull null
            val value = rawValue ?: return@mapNotNull null
            // Strings, booleans and numbers keep their JSON type here, unlike in toJsonArray. Any
            // other value goes to the Any serializer from encodingJson's module.
            val element: JsonElement = when (value) {
                is Map<*, *> -> toJsonObject(value)
                is List<*> -> toJsonArray(value)
                is String -> JsonPrimitive(value)
                is Boolean -> JsonPrimitive(value)
                is Number -> JsonPrimitive(value)
                else -> encodingJson.encodeToJsonElement(encodingJson.serializersModule.serializer<Any>(), value)
            }
            key to element
        }.toMap()
        return JsonObject(contents)
    }
}
