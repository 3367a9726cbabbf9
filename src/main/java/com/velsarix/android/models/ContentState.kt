/*
 * An immutable snapshot of keyed values, built through Builder or of. build copies the builder's
 * map, so later puts do not change states that are already built.
 */
package com.velsarix.android.models

/** The values a live activity shows, read with [value]. */
class ContentState private constructor(private val values: Map<String, Any?>) {
    fun get(key: String): Any? = values[key]

    class Builder internal constructor() {
        /**
         * Keeps insertion order; a repeated key stays in its first position but takes the latest
         * value.
         */
        private val values = LinkedHashMap<String, Any?>()

        fun put(key: String, value: Any?): Builder = apply { values[key] = value }

        fun putAll(map: Map<String, Any?>): Builder = apply { values.putAll(map) }

        fun build(): ContentState = ContentState(LinkedHashMap(values))
    }

    companion object {
        fun builder(): Builder = Builder()

        /**
         * With duplicate keys in pairs, toMap keeps the last value.
         */
        fun of(pairs: Array<out Pair<String, Any?>>): ContentState = builder().putAll(pairs.toMap()).build()
    }
}
