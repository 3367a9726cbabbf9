/*
 * Holds one numbered page of a typed, titled feed's units; meta may be null.
 */
package com.elnefen.magnumapi.network.model.data

import com.elnefen.magnumapi.network.model.unit.FeedUnit

data class FeedData(
    val type: String,
    val title: String,
    val page: Int,
    val units: List<FeedUnit>,
    val meta: Meta?
)
