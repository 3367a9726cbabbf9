/*
 * Declares a feed unit with an optional city and zip, both @Mappable, which requests simple
 * weather data but not full data.
 */
package com.elnefen.magnumapi.network.model.unit

import com.elnefen.magnumapi.network.model.ApiMappable
import com.elnefen.magnumapi.network.model.Mappable
import com.elnefen.magnumapi.network.model.WeatherConsumer

data class WeatherLocationUnit(
    @Mappable var city: String? = null,
    @Mappable var zip: String? = null) :
    FeedUnit(),
    ApiMappable,
    WeatherConsumer {

    override val needsSimpleWeatherData = true
    override val needsFullWeatherData = false

    override fun postMap() {
    }
}
