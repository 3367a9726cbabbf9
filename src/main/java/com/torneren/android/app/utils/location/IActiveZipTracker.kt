package com.torneren.android.app.utils.location

/**
 * Knows which zip the forecasts are for: a zip the user typed, the zip of the current location,
 * or the default zip.
 */
interface IActiveZipTracker {
    val activeZip: String
    var userCurrentLocationZip: String?
    var shouldWaitForCurrentZipUpdate: Boolean
    var defaultZip: String
    var followMeZip: String
    var userManuallyInputtedZip: String
    var zipQueries: String

    fun isFollowMeEnabled(): Boolean
    fun onUserGotZipViaLocationButton(zip: String)
    fun onUserManuallyInputtedZip(zip: String)
    fun updateCurrentUserLocation()
}
