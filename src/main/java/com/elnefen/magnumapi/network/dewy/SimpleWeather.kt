/*
 * Models a weather report read from JSON with Gson, where each @SerializedName maps a snake_case
 * key onto a camelCase property. SimpleWeather holds one Current reading and an optional list of
 * Hourly entries, and all three classes are Serializable so a whole report can be serialized as
 * one object graph. The deprecated snake_case getters hold no state and only return the camelCase
 * property.
 */
package com.elnefen.magnumapi.network.dewy

import com.google.gson.annotations.SerializedName
import com.elnefen.magnumapi.network.model.type.WeatherIconType
import java.io.Serializable
import java.util.Date

/**
 * Gson fills non-null properties without running Kotlin null checks, so a missing city or current
 * key can still leave null here, and a missing alerts_count leaves 0.
 */
data class SimpleWeather(
    @SerializedName("city") val city: String,
    @SerializedName("state") val state: String,
    @SerializedName("zip") val zip: String,
    @SerializedName("tz") val tz: String,
    @SerializedName("tz_long") val tzLong: String,
    @SerializedName("report_time") val reportTime: Date?,
    @SerializedName("current") val current: Current,
    @SerializedName("hourly") val hourly: List<Hourly>?,
    @SerializedName("alerts_count") val alertsCount: Int,
) : Serializable {

    /**
     * These defaults apply only through Kotlin constructor calls; Gson cannot use a no-argument
     * constructor here, so a missing icon_name or sky key gives null.
     */
    data class Current(
        @SerializedName("icon_name") val iconName: WeatherIconType = WeatherIconType.unknown,
        @SerializedName("sky") val sky: String = "",
        @SerializedName("temp_f") val tempF: Int,
        @SerializedName("feels_like_f") val feelsLikeF: Int,
    ) : Serializable {

        // region Deprecated
        @Deprecated(message = "Use feelsLikeF instead", replaceWith = ReplaceWith("feelsLikeF"))
        val feels_like_f: Int
            get() = feelsLikeF

        @Deprecated(message = "Use iconName instead", replaceWith = ReplaceWith("iconName"))
        val icon_name: WeatherIconType
            get() = iconName

        @Deprecated(message = "Use tempF instead", replaceWith = ReplaceWith("tempF"))
        val temp_f: Int
            get() = tempF
        // endregion
    }

    /**
     * Both fields are nullable, so an entry without hour_display or precip_chance reads as null
     * rather than failing.
     */
    data class Hourly(
        @SerializedName("hour_display") val hourDisplay: String?,
        @SerializedName("precip_chance") val precipChance: Int?,
    ) : Serializable {

        // region Deprecated
        @Deprecated(message = "Use hourDisplay instead", replaceWith = ReplaceWith("hourDisplay"))
        val hour_display: String?
            get() = hourDisplay

        @Deprecated(message = "Use precipChance instead", replaceWith = ReplaceWith("precipChance"))
        val precip_chance: Int?
            get() = precipChance
        // endregion
    }


    // region Deprecated
    @Deprecated(message = "Use tzLong instead", replaceWith = ReplaceWith("tzLong"))
    val tz_long: String
        get() = tzLong

    @Deprecated(message = "Use alertsCount instead", replaceWith = ReplaceWith("alertsCount"))
    val alerts_count: Int
        get() = alertsCount

    @Deprecated(message = "Use reportTime instead", replaceWith = ReplaceWith("reportTime"))
    val report_time: Date?
        get() = reportTime
    // endregion
}
