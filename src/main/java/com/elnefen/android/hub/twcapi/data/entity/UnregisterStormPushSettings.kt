/*
 * Gson payload with a single type key that defaults to 8 when omitted.
 */
package com.elnefen.android.hub.twcapi.data.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UnregisterStormPushSettings(
    @SerializedName("type")
    val type: Int = 8
) : Serializable
