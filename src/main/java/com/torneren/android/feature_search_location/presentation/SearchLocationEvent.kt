/*
 * One-off signals from the search view model to the screen: show a location error of a given type,
 * or close.
 */
package com.torneren.android.feature_search_location.presentation

import com.torneren.android.app.utils.location.LocationError

sealed class SearchLocationEvent {
    class ShowLocationErrorMessage(val errorType: LocationError) : SearchLocationEvent()
    object CloseActivity : SearchLocationEvent()
}
