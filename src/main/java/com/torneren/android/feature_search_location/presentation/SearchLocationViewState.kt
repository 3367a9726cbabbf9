/*
 * Every state the change-location screen can be in, one at a time. The default view pairs the
 * current location name with the recent list, and either part may be null. A failure carries
 * whether it was a timeout.
 */
package com.torneren.android.feature_search_location.presentation

import com.torneren.android.feature_search_location.domain.model.ZipAndFormattedNameLocation

sealed class SearchLocationViewState {
    object ListLoading : SearchLocationViewState()
    object FullScreenLoading : SearchLocationViewState()
    object ShowEmptyListMessage : SearchLocationViewState()
    class ShowFailureMessage(val isTimeOut: Boolean) : SearchLocationViewState()
    class ShowSearchedLocationList(val data: List<ZipAndFormattedNameLocation>) : SearchLocationViewState()
    class ShowCurrentAndRecentLocations(
        val currentLocation: String?,
        val recentZipLocations: List<ZipAndFormattedNameLocation>?,
    ) : SearchLocationViewState()
}
