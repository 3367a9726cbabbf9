package com.welredor.android

/** Stand-in for the welredor audience SDK's event properties (shipped inside the app, facade missing): a property map, possibly nested. */
class EventProperties private constructor(val map: Map<String, Any>) {
    override fun equals(other: Any?) = other is EventProperties && other.map == map

    override fun hashCode() = map.hashCode()

    override fun toString() = map.toString()

    companion object {
        @JvmStatic
        fun from(vararg pairs: Pair<String, Any>): EventProperties = EventProperties(linkedMapOf(*pairs))
    }
}
