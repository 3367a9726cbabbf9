/*
 * Immutable data for one day of an extended weather carousel: day labels, date text, icon, sky
 * condition, high and low temperatures, precipitation chance and time zone.
 */
package com.elnefen.magnumapi.network.model.unit

import com.elnefen.magnumapi.network.model.type.WeatherIconType

data class WeatherExtendedCarouselExtendedItem(
    val weekDay: UserFriendlyWeekDayAlias,
    val weekDayAlias: UserFriendlyWeekDayAlias,
    val monthAndDay: String,
    val weatherIcon: WeatherIconType,
    val skyCondition: String,
    val temperatureHigh: Int,
    val temperatureLow: Int,
    val chanceOfPrecipitation: Int,
    val timezone: String
)
