/*
 * Holds one mini outlook item, keeping temperature, icon name and precipitation chance as the raw
 * strings the JSON sends.
 */
package com.elnefen.magnumapi.network.entities.feed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MiniOutlookItemResponse(
    @SerializedName("temp") val temp: String? = null,
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("chance_precip") val chancePrecip: String? = null
) : Serializable {
    /**
     * This alias only returns chancePrecip; it has no backing field, so Gson neither reads nor
     * writes it.
     */
    @Deprecated("Use chancePrecip instead", ReplaceWith("chancePrecip"))
    val chance_precip: String? get() = chancePrecip
}
