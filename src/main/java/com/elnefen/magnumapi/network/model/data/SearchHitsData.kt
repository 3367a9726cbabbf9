/*
 * Groups a list of search hits with its page number, total count, types and sort values.
 */
package com.elnefen.magnumapi.network.model.data

import com.elnefen.magnumapi.network.model.content.SearchHit

data class SearchHitsData(
    val hits: List<SearchHit>,
    val page: Int,
    val total: Int,
    val types: String,
    val sort: String
)
