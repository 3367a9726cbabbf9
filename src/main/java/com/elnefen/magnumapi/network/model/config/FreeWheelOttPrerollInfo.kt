/*
 * Holds two nullable strings Gson reads from keys ptgt and slid, null when absent.
 */
package com.elnefen.magnumapi.network.model.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FreeWheelOttPrerollInfo (
    @SerializedName("ptgt")
    val ptgt: String? = null,
    @SerializedName("slid")
    val slid: String? = null,
) : Serializable
