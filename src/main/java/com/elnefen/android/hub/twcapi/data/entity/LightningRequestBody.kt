/*
 * Gson-mapped request body that pairs siteCode, deviceId and address with a list of
 * LightningPushSettings, each property written under its SerializedName key.
 */
package com.elnefen.android.hub.twcapi.data.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LightningRequestBody(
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
    val pushSettings: List<LightningPushSettings>,
) : Serializable
