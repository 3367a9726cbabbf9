package com.elnefen.magnumapi.network.model

import com.elnefen.magnumapi.network.WeatherDataGetter

/**
 * A response whose [Mappable] fields may hold a placeholder "{source=key}" that [map] replaces
 * with weather data of the active zip ("simple" or "full" weather, key = JSON path in it, such as
 * "current.temp_f" or "daily.0.high_f"). [postMap] runs after the fields are filled.
 */
interface ApiMappable {
    fun postMap()

    companion object {
        @JvmStatic var activeZipProvider: (() -> String)? = null
        @JvmStatic var weatherDataGetter: WeatherDataGetter? = null
    }
}

/** Marks a String field that may carry a weather placeholder. */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Mappable

/** A feed unit that can only be shown with the weather of the active zip. */
interface WeatherConsumer {
    val needsSimpleWeatherData: Boolean
    val needsFullWeatherData: Boolean
}
