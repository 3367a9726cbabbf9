/*
 * The three loading paths share searchJob and each cancels it before starting, so an earlier load
 * is stopped once a newer one begins. Screen content goes through viewStateFlow, and one-off
 * signals go through events. Picking a zip by hand or through the location button reports it to
 * activeZipTracker and then sends CloseActivity. A blank query falls back to the current and
 * recent list.
 */
package com.torneren.android.feature_search_location.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elnefen.android.hub.onFailure
import com.elnefen.android.hub.onSuccess
import com.torneren.android.app.application.HTVViewModel
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import com.torneren.android.app.utils.SingleLiveEvent
import com.torneren.android.app.utils.location.IActiveZipTracker
import com.torneren.android.app.utils.location.LocationError
import com.torneren.android.feature_search_location.domain.GetCurrentLocation
import com.torneren.android.feature_search_location.domain.GetRecentLocations
import com.torneren.android.feature_search_location.domain.GetSearchLocationList
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.sydalor.android.search.SearchLocationResultHandler

/**
 * Change-location screen: the current and recent locations, zip/city search as the user types,
 * and the zip the user picks, which becomes the active zip.
 */
class SearchLocationViewModel(
    dispatchers: CoroutineDispatcherProvider,
    private val getSearchLocationList: GetSearchLocationList,
    private val getCurrentLocation: GetCurrentLocation,
    private val getRecentLocations: GetRecentLocations,
    private val activeZipTracker: IActiveZipTracker,
) : HTVViewModel(dispatchers) {

    @JvmField
    val viewStateFlow = MutableLiveData<SearchLocationViewState>()
    val viewState: LiveData<SearchLocationViewState> = viewStateFlow
    val events = SingleLiveEvent<SearchLocationEvent>()

    /**
     * The coroutine now filling the screen, or null before the first load.
     */
    private var searchJob: Job? = null

    /**
     * Looks up the device's location name, which is null when no current location comes back, and
     * the recent list, then shows both in one state.
     */
    fun showCurrentAndRecentLocations() {
        searchJob?.cancel()
        searchJob = launch {
            val currentLocation = getCurrentLocation.execute()?.formattedName
            viewStateFlow.value = SearchLocationViewState.ShowCurrentAndRecentLocations(currentLocation, getRecentLocations.execute())
        }
    }

    /**
     * Each query replaces the search still running; a blank query goes back to the current and
     * recent locations. Zips are shown beside the names when the query is a number.
     */
    fun searchLocation(query: String) {
        // Empty or all-space queries make no search call and show the current and recent list
        // instead; that call also cancels any running search.
        if (query.isBlank()) {
            showCurrentAndRecentLocations()
            return
        }
        searchJob?.cancel()
        // Set before launching, so the list shows loading at once while the new search is still
        // pending.
        viewStateFlow.value = SearchLocationViewState.ListLoading
        searchJob = launch {
            // The zip flag comes from the trimmed query: " 10001 " trims to all digits and gives
            // true, while "Boston" or "10001 NY" gives false. Both outcomes go to
            // SearchLocationResultHandler together with this view model.
            getSearchLocationList.execute(query, showZip = query.trim().all { it.isDigit() })
                .onSuccess { SearchLocationResultHandler(this@SearchLocationViewModel, 0).invoke(it) }
                .onFailure { SearchLocationResultHandler(this@SearchLocationViewModel, 1).invoke(it) }
        }
    }

    /**
     * Shares searchJob with the searches, so a running search is cancelled and does not replace
     * the full-screen loading state.
     */
    fun getDeviceLocationZip() {
        searchJob?.cancel()
        viewStateFlow.value = SearchLocationViewState.FullScreenLoading
        searchJob = launch {
            val location = getCurrentLocation.execute()
            // With no current location an error event is sent, and the view state is not changed
            // here, so it stays FullScreenLoading.
            if (location == null) {
                events.value = SearchLocationEvent.ShowLocationErrorMessage(LocationError.FAILED_TO_GET_LOCATION)
            } else {
                // Records the zip as obtained through the location button before the screen
                // closes.
                activeZipTracker.onUserGotZipViaLocationButton(location.zip)
                events.value = SearchLocationEvent.CloseActivity
            }
        }
    }

    /**
     * Runs without a coroutine and does not cancel searchJob: the picked zip is recorded as typed
     * in by the user, then the screen is told to close.
     */
    fun selectZip(zip: String) {
        activeZipTracker.onUserManuallyInputtedZip(zip)
        events.value = SearchLocationEvent.CloseActivity
    }
}
