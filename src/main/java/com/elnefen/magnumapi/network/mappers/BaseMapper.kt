package com.elnefen.magnumapi.network.mappers

/**
 * Turns a response shape into the model the app uses.
 */
interface BaseMapper<S, T> {
    fun map(source: S): T
}
