/*
 * Holds one weekend day's weather as Gson maps it from the desc_day, icon_day, desc_night and
 * icon_night keys; each field is nullable, so a key missing from the JSON leaves null rather than
 * failing.
 */
package com.elnefen.magnumapi.network.entities.feed

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class WeatherWeekendDayResponse(
    @SerializedName("desc_day")
    val descDay: String?,
    @SerializedName("icon_day")
    val iconDay: String?,
    @SerializedName("desc_night")
    val descNight: String?,
    @SerializedName("icon_night")
    val iconNight: String?
) : Serializable {
    /**
     * These snake_case getters keep no state of their own and only forward to the camelCase
     * properties.
     */
    @Deprecated("Use descDay instead", ReplaceWith("descDay"))
    val desc_day: String?
        get() = descDay

    @Deprecated("Use iconDay instead", ReplaceWith("iconDay"))
    val icon_day: String?
        get() = iconDay

    @Deprecated("Use descNight instead", ReplaceWith("descNight"))
    val desc_night: String?
        get() = descNight

    @Deprecated("Use iconNight instead", ReplaceWith("iconNight"))
    val icon_night: String?
        get() = iconNight
}
