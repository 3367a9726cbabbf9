/*
 * Feed unit pairing weekend day parts with short and long timezone names; init tags it
 * weather_weekend.
 */
package com.elnefen.magnumapi.network.model.unit

import com.elnefen.magnumapi.network.model.type.UnitType

data class WeatherWeekendUnit(
    val dayParts: List<WeatherWeekendDayPart>,
    val timezoneShort: String,
    val timezoneLong: String
) : FeedUnit() {

    init {
        type = UnitType.weather_weekend
    }

}
