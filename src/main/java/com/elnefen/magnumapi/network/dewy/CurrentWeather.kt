/*
 * Serializable weather snapshot in which temp_f is the only property without a default value.
 */
package com.elnefen.magnumapi.network.dewy

import com.elnefen.magnumapi.network.model.type.WeatherIconType

import java.io.Serializable

data class CurrentWeather (
    val icon_name: WeatherIconType = WeatherIconType.unknown,
    val sky: String = "",
    val temp_f: Int
) : Serializable
