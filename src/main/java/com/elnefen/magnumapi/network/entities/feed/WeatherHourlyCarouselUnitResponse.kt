package com.elnefen.magnumapi.network.entities.feed

import com.elnefen.magnumapi.network.model.WeatherConsumer
import com.elnefen.magnumapi.network.model.unit.FeedUnit

/** The hourly forecast carousel; its items come from the full weather. */
class WeatherHourlyCarouselUnitResponse : FeedUnit(), WeatherConsumer {
    override val needsSimpleWeatherData = false
    override val needsFullWeatherData = true
}
