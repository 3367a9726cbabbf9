/*
 * Gson-mapped push setting with a numeric type (default 3), a maxRange limit, a subTypes string
 * and the locations it covers.
 */
package com.elnefen.android.hub.twcapi.data.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LightningPushSettings(
    @SerializedName("type")
    val type: Int = 3,
    @SerializedName("maxRange")
    val maxRange: Double,
    @SerializedName("subTypes")
    val subTypes: String,
    @SerializedName("locs")
    val locs: List<Loc>,
) : Serializable
