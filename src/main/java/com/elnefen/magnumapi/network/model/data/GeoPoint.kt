/*
 * A latitude and longitude pair from JSON. A missing coordinate defaults to 0.0.
 */
package com.elnefen.magnumapi.network.model.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GeoPoint(
    @SerializedName("latitude") val latitude: Double = 0.0,
    @SerializedName("longitude") val longitude: Double = 0.0
) : Serializable
