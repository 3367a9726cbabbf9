/*
 * Describes a weather home feed unit that Gson fills from the JSON keys named by SerializedName.
 * As a FeedUnit subclass, it can be used wherever feed units are handled. Its WeatherConsumer
 * flags are fixed constants, and three deprecated snake_case getters forward to the camelCase
 * properties.
 */
package com.elnefen.magnumapi.network.entities.feed

import com.google.gson.annotations.SerializedName
import com.elnefen.magnumapi.network.model.ApiMappable
import com.elnefen.magnumapi.network.model.Mappable
import com.elnefen.magnumapi.network.model.WeatherConsumer
import com.elnefen.magnumapi.network.model.content.support.MediaStub
import com.elnefen.magnumapi.network.model.unit.FeedUnit

/**
 * Every parameter has a default, so Kotlin gives the class a no-argument constructor. With that
 * constructor, closings stays 0 when its key is absent but becomes null if the JSON sends an
 * explicit null.
 */
data class WeatherHomeUnitResponse(
    @SerializedName("alerts")
    @Mappable
    val alerts: String? = null,

    @SerializedName("city")
    @Mappable
    val city: String? = null,

    @SerializedName("state")
    @Mappable
    val state: String? = null,

    @SerializedName("zip")
    @Mappable
    val zip: String? = null,

    @SerializedName("temp")
    @Mappable
    val temp: String? = null,

    @SerializedName("icon")
    @Mappable
    val icon: String? = null,

    @SerializedName("feels_like")
    @Mappable
    val feelsLike: String? = null,

    @SerializedName("conditions")
    @Mappable
    val conditions: String? = null,

    @SerializedName("chance_precip")
    @Mappable
    val chancePrecip: String? = null,

    @SerializedName("radar_url")
    val radarUrl: String? = null,

    @SerializedName("feature")
    val feature: MediaStub? = null,

    @SerializedName("closings")
    val closings: Int? = 0,

): FeedUnit(), ApiMappable, WeatherConsumer {

    /**
     * Both flags are true for every instance, declaring that this unit needs both simple and full
     * weather data.
     */
    override val needsSimpleWeatherData = true
    override val needsFullWeatherData = true

    /**
     * Each snake_case getter returns its camelCase property's value, so either name reads the same
     * data.
     */
    @Deprecated("Use chancePrecip instead", ReplaceWith("chancePrecip"))
    val chance_precip: String? get() = chancePrecip

    @Deprecated("Use feelsLike instead", ReplaceWith("feelsLike"))
    val feels_like: String? get() = feelsLike

    @Deprecated("Use radarUrl instead", ReplaceWith("radarUrl"))
    val radar_url: String? get() = radarUrl

    override fun postMap() {
    }
}
