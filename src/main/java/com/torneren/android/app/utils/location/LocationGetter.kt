package com.torneren.android.app.utils.location

/**
 * Gets the zip of the user's location, asking for the location permission first.
 */
interface LocationGetter {
    val permissionRequester: LocationPermissionRequester

    fun requestCurrentLocation(callback: Callback)

    interface Callback {
        fun onStartedFetchingLocation()
        fun onLocationSuccess(zip: String)
        fun onLocationFail(locationError: LocationError, error: Throwable?)
    }
}
