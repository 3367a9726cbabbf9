/*
 * Marks whether something belongs to the day or the night.
 */
package com.elnefen.magnumapi.network.model.unit

enum class DayPart {
    DAY,
    NIGHT
}
