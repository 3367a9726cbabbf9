/*
 * Holds the weather widget payload that Gson fills from JSON, matching each SerializedName key to
 * its field. Every field is nullable and defaults to null, so an absent key leaves null. Java
 * serialization of an instance works only if the WidgetAlerts and FeedUnit values it holds are
 * serializable too.
 */
package com.elnefen.magnumapi.network.entities

import com.google.gson.annotations.SerializedName
import com.elnefen.magnumapi.network.model.ApiMappable
import com.elnefen.magnumapi.network.model.Mappable
import com.elnefen.magnumapi.network.model.content.widget.WidgetAlerts
import com.elnefen.magnumapi.network.model.unit.FeedUnit
import java.io.Serializable

data class WidgetDataResponse(
    @field:SerializedName("station")
    val station: String? = null,

    @field:SerializedName("zip")
    @field:Mappable var zip: String? = null,

    @field:SerializedName("icon")
    @field:Mappable var icon: String? = null,

    @field:SerializedName("conditions")
    @field:Mappable var conditions: String? = null,

    @field:SerializedName("city")
    @field:Mappable var city: String? = null,

    @field:SerializedName("state")
    @field:Mappable var state: String? = null,

    @field:SerializedName("temp")
    @field:Mappable var temp: String? = null,

    @field:SerializedName("alerts")
    val alerts: WidgetAlerts? = null,

    @field:SerializedName("top_story")
    val topStory: FeedUnit? = null,

) : Serializable, ApiMappable {

    /**
     * Returns the same value as topStory, and ReplaceWith lets the IDE rewrite snake_case uses.
     */
    @Deprecated("Use topStory instead", ReplaceWith("topStory"))
    val top_story: FeedUnit? get() = topStory
    override fun postMap() {}
}
