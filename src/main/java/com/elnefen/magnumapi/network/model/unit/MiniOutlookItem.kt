/*
 * Serializable forecast entry for one day part, with each JSON key bound to its property through
 * Gson's SerializedName.
 */
package com.elnefen.magnumapi.network.model.unit

import com.google.gson.annotations.SerializedName
import com.elnefen.magnumapi.network.model.type.WeatherIconType
import java.io.Serializable

/**
 * Only dayPart has no default; temp and chancePrecip fall back to 0 and icon to unknown when left
 * out of a constructor call.
 */
data class MiniOutlookItem(
        @SerializedName("dayPart")
        val dayPart: WeatherDayPart,
        @SerializedName("temp")
        val temp: Int = 0,
        @SerializedName("icon")
        val icon: WeatherIconType = WeatherIconType.unknown,
        @SerializedName("chancePrecip")
        val chancePrecip: Int = 0) : Serializable
