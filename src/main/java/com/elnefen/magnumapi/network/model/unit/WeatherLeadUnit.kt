/*
 * Describes the lead weather unit of a feed, read from JSON by Gson, which maps each property to
 * the key named in @SerializedName. The FeedUnit constructor tags it as UnitType.weather_lead, and
 * the deprecated tz_long getter forwards to tzLong.
 */
package com.elnefen.magnumapi.network.model.unit

import com.google.gson.annotations.SerializedName
import com.elnefen.magnumapi.network.model.type.UnitType
import com.elnefen.magnumapi.network.model.type.WeatherIconType

/**
 * Parameter defaults such as zip "00000" or an empty miniOutlook apply when Kotlin code calls the
 * constructor. Several parameters have no default, so there is no no-argument constructor, and
 * Gson builds instances without running the constructor.
 */
data class WeatherLeadUnit(
    @SerializedName("alerts") val alerts: Int = 0,
    @SerializedName("city") val city: String = "",
    @SerializedName("state") val state: String = "",
    @SerializedName("zip") val zip: String = "00000",
    @SerializedName("temp") val temp: Int?,
    @SerializedName("tz_long") val tzLong: String?,
    @SerializedName("icon") val icon: WeatherIconType = WeatherIconType.unknown,
    @SerializedName("feelsLike") val feelsLike: Int?,
    @SerializedName("conditions") val conditions: String = "",
    @SerializedName("chancePrecip") val chancePrecip: Int?,
    @SerializedName("windDirection") val windDirection: String?,
    @SerializedName("windSpeed") val windSpeed: Int?,
    @SerializedName("humidity") val humidity: Int?,
    @SerializedName("sunrise") val sunrise: String?,
    @SerializedName("sunset") val sunset: String?,
    @SerializedName("recordHigh") val recordHigh: Int?,
    @SerializedName("recordLow") val recordLow: Int?,
    @SerializedName("radarUrl") val radarUrl: String = "",
    @SerializedName("miniOutlook") val miniOutlook: List<MiniOutlookItem> = emptyList(),
    @SerializedName("closings") val closings: Int = 0
) : FeedUnit(UnitType.weather_lead) {

    // Old name of tzLong, kept for existing callers
    @Deprecated(message = "Use tzLong instead", replaceWith = ReplaceWith("tzLong"))
    val tz_long: String?
        get() = tzLong
}
