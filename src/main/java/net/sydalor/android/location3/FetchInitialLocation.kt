package net.sydalor.android.location3

import com.google.android.gms.location.LocationRequest
import com.elnefen.android.hub.androidutils.miscellaneous.LOG_TAG
import com.elnefen.android.hub.googleapiutils.getLastKnownLocationOrNull
import com.torneren.android.app.utils.location.FusedLocationApiHelper
import com.torneren.android.app.utils.location.checkForErrorInLocationCapabilities
import timber.log.Timber

/**
 * Fetches the initial location from the fusedLocationProvider,
 * then requests updates to receive the location when ready.
 * If the location capabilities check reports an error, it is logged and nothing is fetched.
 *
 */
private suspend fun FusedLocationApiHelper.fetchInitialLocation() {
    // The request is built only to feed the capability check; nothing here passes it on to
    // requestUpdates.
    val locationRequest =
        LocationRequest.Builder(1000L)
            .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
            .build()

    val capabilityError = checkForErrorInLocationCapabilities(
        appContext,
        locationRequest,
        locationDisclaimerManager).first
    // Returning here leaves lastLocation unchanged and requests no updates.
    if (capabilityError != null) {
        Timber.tag(LOG_TAG).i("Severe weather foreground: Location Capability error: $capabilityError")
        return
    }
    val fusedLocationProviderClient = fusedLocationProvider
    // Set before requestUpdates, so lastLocation holds the last known fix, possibly null, until
    // updates arrive.
    lastLocation = fusedLocationProviderClient.getLastKnownLocationOrNull(1000L)
    requestUpdates()

}
