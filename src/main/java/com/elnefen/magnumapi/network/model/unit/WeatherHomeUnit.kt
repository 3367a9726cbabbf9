/*
 * Feed unit holding a weather summary: location fields, current temperature, feels-like reading,
 * icon and conditions, counts of alerts and closings, a radar URL and an optional media feature.
 */
package com.elnefen.magnumapi.network.model.unit

import com.elnefen.magnumapi.network.model.content.support.MediaStub
import com.elnefen.magnumapi.network.model.type.UnitType
import com.elnefen.magnumapi.network.model.type.WeatherIconType

data class WeatherHomeUnit(
        val alerts: Int = 0,
        val city: String = "",
        val state: String = "",
        val zip: String = "",
        val temp: Int?,
        val icon: WeatherIconType = WeatherIconType.unknown,
        val feelsLike: Int?,
        val conditions: String = "",
        val chancePrecip: Int?,
        val radarUrl: String = "",
        val feature: MediaStub? = null,
        val closings: Int = 0
) : FeedUnit() {
    /**
     * Runs on every construction, copy() included; temp, feelsLike and chancePrecip have no
     * defaults, so callers must pass them, even when null.
     */
    init {
        type = UnitType.weather_home
    }
}
