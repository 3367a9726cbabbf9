/*
 * Holds one frequency search result: matched videos, matched series, a total count and nullable
 * metadata.
 */
package com.elnefen.magnumapi.network.model.frequency

import com.elnefen.magnumapi.network.model.data.Meta
import com.elnefen.magnumapi.network.model.search.SearchSeriesItem
import java.io.Serializable

/**
 * Java serialization of this class succeeds only if the list contents and Meta are serializable
 * too.
 */
data class SearchFrequencyData(
    val videos: List<FrequencyVideo>,
    val series: List<SearchSeriesItem>,
    val total: Int,
    val meta: Meta?
) : Serializable
