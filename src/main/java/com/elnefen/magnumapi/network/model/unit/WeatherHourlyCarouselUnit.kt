/*
 * Feed unit of type weather_hourly_carousel: hourly items and a timezone string.
 */
package com.elnefen.magnumapi.network.model.unit

import com.elnefen.magnumapi.network.model.type.UnitType

data class WeatherHourlyCarouselUnit(
    val items: List<WeatherHourlyCarouselItem>,
    val timezone: String
) : FeedUnit(UnitType.weather_hourly_carousel)
