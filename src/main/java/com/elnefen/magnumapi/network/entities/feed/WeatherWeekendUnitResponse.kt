/*
 * Holds weekend weather for Friday, Saturday and Sunday, plus two time zone strings, as one feed
 * unit; each day and zone may be null when its key is absent.
 */
package com.elnefen.magnumapi.network.entities.feed

import com.google.gson.annotations.SerializedName
import com.elnefen.magnumapi.network.model.WeatherConsumer
import com.elnefen.magnumapi.network.model.unit.FeedUnit

data class WeatherWeekendUnitResponse(
    @SerializedName("friday")
    val friday: WeatherWeekendDayResponse?,
    @SerializedName("saturday")
    val saturday: WeatherWeekendDayResponse?,
    @SerializedName("sunday")
    val sunday: WeatherWeekendDayResponse?,
    @SerializedName("tz")
    val tz: String?,
    @SerializedName("tz_long")
    val tzLong: String?
) : FeedUnit(), WeatherConsumer {
    /**
     * The private setter means no code outside this class can change it, so this unit reports
     * false for simple weather data.
     */
    override var needsSimpleWeatherData: Boolean = false
        private set
    /**
     * This unit always reports that it needs full weather data.
     */
    override val needsFullWeatherData: Boolean = true

    @Deprecated("Use tzLong instead", ReplaceWith("tzLong"))
    val tz_long: String?
        get() = tzLong
}
