/*
 * Gson-mapped location with id, lat, lng and alias; it implements Serializable so the settings
 * classes whose lists hold it stay serializable.
 */
package com.elnefen.android.hub.twcapi.data.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Loc(
    @SerializedName("id")
    val id: String,
    @SerializedName("lat")
    val lat: Double,
    @SerializedName("lng")
    val lng: Double,
    @SerializedName("alias")
    val alias: String,
) : Serializable
