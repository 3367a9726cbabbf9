package com.welredor.queryengine

/**
 * How the engine reads the properties of an event, whatever type P holds them.
 */
interface PropertyType<P> {
    /**
     * The value at path, or null when it is absent: a String, Number, Boolean, a List of values,
     * or a nested object of type P.
     */
    fun get(properties: P, path: List<String>): Any?
}
