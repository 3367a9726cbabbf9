package com.elnefen.magnumapi.network.model.data

import com.elnefen.magnumapi.network.model.unit.FeedUnit

/**
 * Stories of one author, as feed units.
 */
data class StoriesData(
    val units: List<FeedUnit>,
    val page: Int,
    val hasNext: Boolean
)
