/*
 * Assembles a JsonObject from a stream of elements that alternate between key and value, ignoring
 * the name each put supplies.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package net.sydalor.android.bridge2

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonArraySerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectSerializer
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.internal.InvalidKeyKindException

class JsonObjectBuilder(
    json: Json,
    sink: (JsonElement) -> Unit,
    kind: Int
) : JsonBuilder2(json, sink, kind) {

    lateinit var tag: String
    /**
     * True while the next element is taken as a key; it flips on each accepted key and each stored
     * value.
     */
    var expectingKey: Boolean = true

    override fun build(): JsonElement = JsonObject(content)

    /**
     * For example, put("0", JsonPrimitive("id")) followed by put("1", JsonPrimitive(5)) stores 5
     * under "id"; an object or array arriving as a key throws InvalidKeyKindException.
     */
    override fun put(name: String, element: JsonElement) {
        if (expectingKey) {
            when (element) {
                is JsonPrimitive -> {
                    tag = element.content
                    expectingKey = false
                }
                is JsonObject -> throw InvalidKeyKindException(JsonObjectSerializer.descriptor)
                is JsonArray -> throw InvalidKeyKindException(JsonArraySerializer.descriptor)
            }
        } else {
            // A repeated key replaces its earlier value, and a key left without a value is never
            // stored.
            content[tag] = element
            expectingKey = true
        }
    }
}
