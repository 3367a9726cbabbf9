/*
 * Turns a CRDTState into a JsonElement, a JSON string or a byte array. toSimple walks the state
 * recursively and builds a raw tree of arrays, primitives and objects. It uses dispatchGroup to
 * choose one builder per group subtype and printOne to encode the pending commands as a single
 * string. simplifyJson then collapses that tree. The string and byte forms are both built from
 * toJson, so all three outputs have the same simplified shape.
 */
package com.welredor.queryengine.state

import kotlin.jvm.JvmStatic
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

object Serialize {

    @JvmStatic
    fun toJson(state: CRDTState): JsonElement {
        // Simplification runs once over the finished tree: toSimple recurses into nested states
        // without simplifying, and simplifyJson then recurses through the whole result.
        return toSimple(state).simplifyJson()
    }

    @JvmStatic
    fun toString(state: CRDTState): String {
        // Uses the default Json configuration, so the text is compact and carries no
        // pretty-printing whitespace.
        return Json.encodeToString(JsonElement.serializer(), toJson(state))
    }

    @JvmStatic
    fun toBytes(state: CRDTState): ByteArray {
        // encodeToByteArray writes the JSON text as UTF-8.
        return toString(state).encodeToByteArray()
    }

    // Empty arrays become null, single-element arrays are unwrapped and null object entries are dropped.
    private fun JsonElement.simplifyJson(): JsonElement {
        return when {
            this is JsonArray && isEmpty() -> JsonNull
            this is JsonArray && size == 1 -> first().simplifyJson()
            this is JsonArray -> JsonArray(map { it.simplifyJson() })
            // Null entries are filtered before their values are simplified, so an entry that only
            // becomes null here is kept: {"a": []} becomes {"a": null}, not {}.
            this is JsonObject -> JsonObject(filter { it.value !is JsonNull }.mapValues { it.value.simplifyJson() })
            else -> this
        }
    }

    /**
     * Object keys and bound prefixes use the underlying number's toString, so the exact text
     * depends on the Num's number type.
     */
    private fun stringify(num: Num): String = num.number.toString()

    private fun toSimple(state: CRDTState): JsonElement {
        // An error becomes its message as a JSON string, Null becomes JsonNull, and a Value
        // becomes an array of an optional command string followed by the payload pieces.
        return when (val algebra = state.state) {
            is ExtendedAlgebra.Error -> JsonPrimitive(algebra.error)
            is ExtendedAlgebra.Null -> JsonNull
            is ExtendedAlgebra.Value -> {
                val statePayload = algebra.v.payload
                val payloadList = when (statePayload) {
                    is StatePayload.Tuple -> {
                        // Each tuple slot maps to exactly one primitive or null, so slot positions
                        // are preserved in the array.
                        statePayload.value.map {
                            when (it) {
                                is ExtendedAlgebra.Error -> JsonPrimitive(it.error)
                                is ExtendedAlgebra.Null -> JsonNull
                                is ExtendedAlgebra.Value -> JsonPrimitive(it.v.number)
                            }
                        }
                    }
                    is StatePayload.NumberGroup -> {

                        // Each group is rendered as up to three pieces, each built by a separate
                        // dispatch over the same group, and listOfNotNull drops any piece that is
                        // null.
                        val elemJson = statePayload.value.dispatchGroup(
                            unbounded = { UnboundedNumberElement(it.value) },
                            windowed = { WindowedNumberElement(it.group, it.currentId) },
                            uniqueLimit = { UniqueLimitNumberElement(it.history, it.capacity) },
                            countLimit = { CountLimitNumberElement(it.history, it.capacity) }
                        )

                        val partialJson = statePayload.value.dispatchGroup(
                            unbounded = { UnboundedNumberPrimitive(it.value) },
                            windowed = { WindowedNumberPrimitive(it.group, it.currentId) },
                            uniqueLimit = { UniqueLimitNumberPrimitive(it.history, it.capacity) },
                            countLimit = { CountLimitNumberPrimitive(it.history, it.capacity) }
                        )

                        // Unbounded and windowed number groups are written inline as objects keyed
                        // by the stringified Num, and toSimple recurses into each child state.
                        val completeJson = statePayload.value.dispatchGroup(
                            unbounded = { group ->
                                JsonObject(group.value.map { (key, value) -> stringify(key) to toSimple(value) }.toMap())
                            },
                            windowed = { group ->
                                JsonObject(group.group.map { (key, value) -> stringify(key) to toSimple(value) }.toMap())
                            },
                            uniqueLimit = { UniqueLimitNumberObject(it.history, it.capacity) },
                            countLimit = { CountLimitNumberObject(it.history, it.capacity) }
                        )

                        listOfNotNull(elemJson, partialJson, completeJson)
                    }
                    is StatePayload.StringGroup -> {

                        val elemJson = statePayload.value.dispatchGroup(
                            unbounded = { UnboundedNumberElement(it.value) },
                            windowed = { WindowedNumberElement(it.group, it.currentId) },
                            uniqueLimit = { UniqueLimitNumberElement(it.history, it.capacity) },
                            countLimit = { CountLimitNumberElement(it.history, it.capacity) }
                        )

                        val partialJson = statePayload.value.dispatchGroup(
                            unbounded = { UnboundedStringPrimitive(it.value) },
                            windowed = { WindowedStringPrimitive(it.group, it.currentId) },
                            uniqueLimit = { UniqueLimitStringPrimitive(it.history, it.capacity) },
                            countLimit = { CountLimitStringPrimitive(it.history, it.capacity) }
                        )

                        val completeJson = statePayload.value.dispatchGroup(
                            unbounded = { UnboundedStringObject(it.value) },
                            windowed = { WindowedStringObject(it.group, it.currentId) },
                            uniqueLimit = { UniqueLimitStringObject(it.history, it.capacity) },
                            countLimit = { CountLimitStringObject(it.history, it.capacity) }
                        )

                        listOfNotNull(elemJson, partialJson, completeJson)
                    }
                }

                // When commands is non-null, the printed operations are concatenated with no
                // separator and put first; an empty command list still adds an empty string. With
                // null commands, only the payload pieces remain.
                val commandsCharList =
                    algebra.v.commands?.joinToString("") { printOne(it) }?.let {
                        buildList(payloadList.count() + 1) {
                            add(JsonPrimitive(it))
                            addAll(payloadList)
                        }
                    } ?: payloadList

                return JsonArray(commandsCharList)
            }
        }
    }

    // Optional "b<bound>" prefix, then the operation letter, then the repeat count when it is not 1.
    private fun printOne(operation: PrimitiveOperation): String {
        // For example, a Mul with no bound and n = 2 prints "m2", and a Max with n = 1 prints "v".
        val boundPrefix = when (operation) {
            is PrimitiveOperation.Add -> operation.bound?.let { "b" + stringify(it) } ?: ""
            is PrimitiveOperation.Mul -> operation.bound?.let { "b" + stringify(it) } ?: ""
            else -> ""
        }
        return if (operation.n == 1) {
            boundPrefix + operationLetter(operation)
        } else {
            boundPrefix + operationLetter(operation) + operation.n
        }
    }

    private fun operationLetter(operation: PrimitiveOperation): Char {
        // Gives each operation kind its own letter, and printOne places that letter after the
        // bound prefix.
        return when (operation) {
            is PrimitiveOperation.Add -> 'p'
            is PrimitiveOperation.Mul -> 'm'
            is PrimitiveOperation.Max -> 'v'
            is PrimitiveOperation.Min -> 'n'
        }
    }

    /**
     * Selects the lambda that matches the group's runtime subtype. This lets the element,
     * primitive and object conversions share one exhaustive dispatch.
     */
    private fun <K, T> CRDTGroup<K>.dispatchGroup(
        unbounded: (CRDTGroup.Unbounded<K>) -> T,
        windowed: (CRDTGroup.Windowed<K>) -> T,
        uniqueLimit: (CRDTGroup.UniqueLimit<K>) -> T,
        countLimit: (CRDTGroup.CountLimit<K>) -> T
    ): T =
        when (this) {
            is CRDTGroup.Unbounded -> unbounded(this)
            is CRDTGroup.Windowed -> windowed(this)
            is CRDTGroup.UniqueLimit -> uniqueLimit(this)
            is CRDTGroup.CountLimit -> countLimit (this)
        }
}
