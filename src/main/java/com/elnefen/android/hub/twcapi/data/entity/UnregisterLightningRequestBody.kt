/*
 * Gson request body serialized under the same JSON keys as its property names; pcl defaults to 3,
 * and the other four fields must always be supplied.
 */
package com.elnefen.android.hub.twcapi.data.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UnregisterLightningRequestBody(
    @SerializedName("siteCode")
    val siteCode: String,
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("address")
    val address: String,
    @SerializedName("pcl")
    val pcl: Int = 3,
    @SerializedName("pushSettings")
    val pushSettings: List<UnregisterLightningPushSettings>
) : Serializable
