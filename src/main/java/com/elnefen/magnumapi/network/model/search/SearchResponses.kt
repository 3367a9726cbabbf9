/*
 * Gson models for TV app search and browse results. Each series item gives an id, a title and an
 * image URL.
 */
package com.elnefen.magnumapi.network.model.search

import com.elnefen.magnumapi.network.model.data.Meta
import com.elnefen.magnumapi.network.model.ott.PromoShowsResponse
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A series as a search hit. All of its fields may be null.
 */
data class SearchSeriesItem(
    @SerializedName("series_id") val seriesId: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("image_url") val imageUrl: String?
) : Serializable

/** Shows to browse in the TV app. */
data class BrowseDataResponse(
    @SerializedName("shows") val shows: List<PromoShowsResponse>?,
    @SerializedName("meta") val meta: Meta?
)
