package com.elnefen.magnumapi.network.entities.feed

import com.elnefen.magnumapi.network.model.WeatherConsumer
import com.elnefen.magnumapi.network.model.unit.FeedUnit

/** The extended forecast carousel; its items come from the full weather. */
class WeatherExtendedCarouselUnitResponse : FeedUnit(), WeatherConsumer {
    override val needsSimpleWeatherData = false
    override val needsFullWeatherData = true
}
