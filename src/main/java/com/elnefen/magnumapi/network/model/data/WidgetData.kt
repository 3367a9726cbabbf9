/*
 * Gson model of a weather widget payload, with each property bound to its snake_case JSON key
 * through SerializedName. The alerts and topStory fields are nullable and default to null, so
 * callers must handle a payload without them. The class implements Serializable, so Java
 * serialization of an instance also needs every field's type to be serializable.
 */
package com.elnefen.magnumapi.network.model.data

import com.google.gson.annotations.SerializedName
import com.elnefen.magnumapi.network.model.content.widget.WidgetAlerts
import com.elnefen.magnumapi.network.model.type.WeatherIconType
import com.elnefen.magnumapi.network.model.unit.TopStoryUnit
import java.io.Serializable

data class WidgetData(
    @SerializedName("station") val station: String,
    @SerializedName("zip") val zip: String,
    @SerializedName("icon") val icon: WeatherIconType,
    @SerializedName("conditions") val conditions: String,
    @SerializedName("city") val city: String,
    @SerializedName("state") val state: String,
    @SerializedName("temp") val temp: String,
    @SerializedName("alerts") val alerts: WidgetAlerts? = null,
    @SerializedName("top_story") val topStory: TopStoryUnit? = null
) : Serializable {
    /**
     * Deprecated snake_case accessor that only returns topStory.
     */
    @Deprecated("Use topStory instead", ReplaceWith("topStory"))
    val top_story
        get() = topStory
}
