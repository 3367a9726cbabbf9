/*
 * Gson model for one promoted show: its series id, title and image URL.
 */
package com.elnefen.magnumapi.network.model.ott

import com.google.gson.annotations.SerializedName

data class PromoShowsResponse(
    @SerializedName("series_id") val seriesId: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("image_url") val imageUrl: String?
)
