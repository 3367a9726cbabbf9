/*
 * Wraps the "iam_internal" object of a message's JSON and reads nested values from it by
 * dot-separated key path. fromData takes the "source" string and maps it to a ResponseSource,
 * falling back to UNKNOWN. It also requires "payload" to be a map, and returns null when either
 * object is absent. get walks the stored internal object, not the outer JSON.
 */
package com.velsarix.android.models

import com.velsarix.android.extensions.extractValueOrNull
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

data class PNAppMessageInternalResponse(
    val source: ResponseSource,
    val payload: Map<String, Any>,
    val data: JsonObject,
) {
    companion object {
        @Suppress("UNCHECKED_CAST")
        internal fun fromData(data: JsonObject): PNAppMessageInternalResponse? {
            (data["iam_internal"] as? JsonObject)?.let { internalData ->
                val source = (internalData["source"] as JsonPrimitive)
                    .contentOrNull
                    ?.let { value -> ResponseSource.fromValue(value) }
                    ?: ResponseSource.UNKNOWN

                // A kotlinx JsonObject implements Map<String, JsonElement>, so this cast keeps the
                // payload's JSON elements as values.
                return (internalData["payload"] as? Map<String, Any>)
                    ?.let { payloadData ->
                        PNAppMessageInternalResponse(
                            source,
                            payloadData,
                            internalData
                        )
                    }
            }
            return null
        }
    }

    /**
     * Resolves a dot-separated key path within [data] and extracts the value at its last segment.
     */
    inline fun <reified T : Any> get(keyPath: String): T? {
        if (keyPath.isBlank()) return null

        // Reversing lets removeLastOrNull pop segments in path order: "a.b.c" becomes [c, b, a],
        // so "a" is taken first.
        val keys = keyPath.split('.').reversed().toMutableList()
        var currentKey: String? = keys.removeLastOrNull()
        var currentElement: JsonElement = data

        while (currentKey != null) {
            val lastObject = currentElement as? JsonObject ?: return null

            // With "a.b", the element under "a" must be a JsonObject, and "b" is extracted from
            // it; any missing or non-object step returns null.
            if (keys.isEmpty()) {
                return lastObject.extractValueOrNull(currentKey)
            } else {
                currentElement = lastObject[currentKey] ?: return null
                currentKey = keys.removeLastOrNull()
            }
        }
        return null
    }
}
