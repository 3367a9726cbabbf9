/*
 * Holds one location's weather alert report, mapped by Gson from snake_case JSON keys and
 * Serializable so it can be passed whole between components.
 */
package com.elnefen.magnumapi.network.model.data

import com.google.gson.annotations.SerializedName
import com.elnefen.magnumapi.network.model.content.weather.Alert
import java.io.Serializable
import java.util.Date

/**
 * alerts is nullable, so callers must handle a report that has no alert list.
 */
data class AlertsData(
    @SerializedName("city") val city: String,
    @SerializedName("state") val state: String,
    @SerializedName("zip") val zip: String,
    @SerializedName("tz") val tz: String,
    @SerializedName("tz_long") val tzLong: String,
    @SerializedName("report_time") val reportTime: Date,
    @SerializedName("alerts") val alerts: List<Alert>?
) : Serializable {
    /**
     * This alias stores nothing and forwards to reportTime, so both names always return the same
     * Date.
     */
    @Deprecated("Use reportTime instead", ReplaceWith("reportTime"))
    @Suppress("PropertyName", "DEPRECATION")
    val report_time: Date
        get() = reportTime

    /**
     * This uses the same forwarding pattern as report_time, aliasing tzLong.
     */
    @Deprecated("Use tzLong instead", ReplaceWith("tzLong"))
    @Suppress("PropertyName", "DEPRECATION")
    val tz_long: String
        get() = tzLong
}
