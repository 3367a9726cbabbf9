package com.elnefen.magnumapi.network.model.unit

import com.elnefen.magnumapi.network.model.type.UnitType

/** The extended forecast carousel: a day-by-day tab and a text tab of day and night forecasts. */
data class WeatherExtendedCarouselUnit(
    val extendedTab: List<WeatherExtendedCarouselExtendedItem>,
    val textTab: List<WeatherExtendedCarouselTextDayPartItem>
) : FeedUnit(UnitType.weather_extended_carousel)
