/*
 * Gson-mapped payload carrying only a type field, defaulting to 3 as in LightningPushSettings.
 */
package com.elnefen.android.hub.twcapi.data.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UnregisterLightningPushSettings(
    @SerializedName("type")
    val type: Int = 3,
) : Serializable
