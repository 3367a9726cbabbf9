/*
 * Carries a frequency search reply: video and series lists plus a total and Meta, each bound to
 * its JSON key; either list may be null when absent.
 */
package com.elnefen.magnumapi.network.dewy

import com.google.gson.annotations.SerializedName
import com.elnefen.magnumapi.network.model.data.Meta
import com.elnefen.magnumapi.network.model.frequency.FrequencyVideo
import com.elnefen.magnumapi.network.model.search.SearchSeriesItem

data class SearchFrequencyDataResponse(
    @SerializedName("videos") val videos: List<FrequencyVideo>?,
    @SerializedName("series") val series: List<SearchSeriesItem>?,
    @SerializedName("total") val total: Int = 0,
    @SerializedName("meta") val meta: Meta?,
)
