/*
 * Holds one page of search results along with the overall result total.
 */
package com.torneren.android.feature_search.domain.model

data class SearchResult(
    val totalResults: Int,
    val page: Int,
    val pageItems: List<SearchResultItem>,
)
