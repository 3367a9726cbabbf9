/*
 * A weather feed unit whose fields are mostly nullable strings, seven of them marked Mappable; it
 * derives an alert count and an icon type from the alerts and icon fields.
 */
package com.elnefen.magnumapi.network.model.unit

import com.elnefen.magnumapi.network.model.ApiMappable
import com.elnefen.magnumapi.network.model.Mappable
import com.elnefen.magnumapi.network.model.content.support.MediaStub
import com.elnefen.magnumapi.network.model.type.WeatherIconType

data class WeatherUnit(
    @field:Mappable var city: String? = null,
    @field:Mappable var state: String? = null,
    @field:Mappable var conditions: String? = null,
    @field:Mappable var icon: String? = null,
    @field:Mappable var temp: String? = null,
    @field:Mappable var zip: String? = null,
    @field:Mappable var alerts: String? = null,
    var wind: String? = null,
    var pressure: String? = null,
    var feature: MediaStub? = null,
    var tz: String? = null,
    var tzLong: String? = null,
    var closings: Int? = 0,
    var radarUrl: String? = null
) : FeedUnit(), ApiMappable {

    /**
     * Parses alerts as a number: "3" gives 3, while null or text such as "3a" gives 0.
     */
    val alertCount: Int
        get() {
            return alerts?.toIntOrNull() ?: 0
        }

    /**
     * Nothing needs to happen after mapping, so the ApiMappable hook has an empty body.
     */
    override fun postMap() {}

    /**
     * Computed again on each read, so it follows later changes to icon.
     */
    val iconType: WeatherIconType
        get() = WeatherIconType.getIconType(icon)
}
