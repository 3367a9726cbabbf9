package com.elnefen.magnumapi.network.entities.feed

import com.elnefen.magnumapi.network.model.WeatherConsumer
import com.elnefen.magnumapi.network.model.unit.FeedUnit
import com.google.gson.annotations.SerializedName

/**
 * The weather lead as the feed sends it; the weather itself comes from the weather API.
 */
data class WeatherLeadUnitResponse(
    @SerializedName("radar_url") val radarUrl: String? = null,
    @SerializedName("closings") val closings: Int? = 0
) : FeedUnit(), WeatherConsumer {
    override val needsSimpleWeatherData = true
    override val needsFullWeatherData = true
}
