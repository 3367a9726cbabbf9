/*
 * Holds one weather alert parsed by Gson, binding the snake_case JSON keys to camelCase
 * properties; it is Serializable so it can be passed whole.
 */
package com.elnefen.magnumapi.network.model.content.weather

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Alert(
    @SerializedName("type") val type: String,
    @SerializedName("text") val text: String,
    @SerializedName("start_time_utc") val startTimeUtc: String,
    @SerializedName("end_time_utc") val endTimeUtc: String
) : Serializable {
    /**
     * Returns the same value as startTimeUtc under its JSON key name; marked deprecated to steer
     * callers to the camelCase property.
     */
    @Deprecated(message = "Use startTimeUtc instead", replaceWith = ReplaceWith("startTimeUtc"))
    val start_time_utc: String
        get() = startTimeUtc

    @Deprecated(message = "Use endTimeUtc instead", replaceWith = ReplaceWith("endTimeUtc"))
    val end_time_utc: String
        get() = endTimeUtc
}
