/*
 * Same shape as UnregisterLightningRequestBody, with pcl again defaulting to 3, except that its
 * push settings list holds UnregisterStormPushSettings, whose type defaults to 8.
 */
package com.elnefen.android.hub.twcapi.data.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UnregisterStormRequestBody(
    @SerializedName("siteCode")
    val siteCode: String,
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("address")
    val address: String,
    @SerializedName("pcl")
    val pcl: Int = 3,
    @SerializedName("pushSettings")
    val pushSettings: List<UnregisterStormPushSettings>
) : Serializable
