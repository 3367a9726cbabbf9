/*
 * Gson-mapped request body with the same siteCode, deviceId, address, pcl and plv fields as
 * LightningRequestBody, but carrying StormPushSettings entries.
 */
package com.elnefen.android.hub.twcapi.data.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StormRequestBody(
    @SerializedName("siteCode")
    val siteCode: String,
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("address")
    val address: String,
    @SerializedName("pcl")
    val pcl: Int = 3,
    @SerializedName("plv")
    val plv: Int = 4,
    @SerializedName("pushSettings")
    val pushSettings: List<StormPushSettings>,
) : Serializable
