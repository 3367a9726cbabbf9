/*
 * Gson-mapped push setting holding freq, maxStartTime and locations, with type defaulting to 8
 * unless the caller passes another value.
 */
package com.elnefen.android.hub.twcapi.data.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StormPushSettings(
    @SerializedName("type")
    val type: Int = 8,
    @SerializedName("freq")
    val freq: Int,
    @SerializedName("maxStartTime")
    val maxStartTime: Int,
    @SerializedName("locs")
    val locs: List<Loc>,
) : Serializable
