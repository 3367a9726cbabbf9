/*
 * The search screen shows one of these: results with a page possibly still loading, no results, an
 * API error or a timeout error.
 */
package com.torneren.android.feature_search.presentation

import com.torneren.android.feature_search.domain.model.SearchResultItem

sealed interface ViewState {
    data class ShowResults(val resultItems: List<SearchResultItem>, val pageLoading: Boolean) : ViewState
    data object NoResults : ViewState
    data object ApiError : ViewState
    data object TimeoutError : ViewState
}
