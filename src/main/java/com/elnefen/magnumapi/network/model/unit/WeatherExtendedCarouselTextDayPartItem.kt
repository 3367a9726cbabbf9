/*
 * Immutable text description of one part of a day, keyed by weekday alias.
 */
package com.elnefen.magnumapi.network.model.unit

data class WeatherExtendedCarouselTextDayPartItem(
    val weekDayAlias: UserFriendlyWeekDayAlias,
    val dayPart: DayPart,
    val description: String,
)
