/*
 * Nowcast modes: on demand, live or upcoming.
 */
package com.elnefen.magnumapi.network.model.type

enum class NowcastMode {
    demand,
    live,
    upcoming
}
