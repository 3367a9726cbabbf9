package net.sydalor.android.location3

import android.location.Location
import com.google.android.gms.location.LocationServices
import com.elnefen.android.hub.androidutils.miscellaneous.LOG_TAG
import com.torneren.android.app.utils.location.GetLocationHelper
import timber.log.Timber

/**
 * Retrieves the user's current location, with an option to prioritize freshness.
 *
 * If [needFreshLocation] is `true`, it attempts to fetch a location update within
 * [maxTimeToWait] milliseconds. If a fresh location cannot be obtained within that time,
 * or if [needFreshLocation] is `false` from the start, it falls back to the
 * device's last known location.
 *
 * @param needFreshLocation If `true`, this function will first try to get a new location update.
 * @param maxTimeToWait The maximum time in milliseconds to wait for a fresh location.
 * @return A [Location] object if available (either fresh or last known), `null` otherwise.
 */
suspend fun GetLocationHelper.getLocationWithFallback(
    needFreshLocation: Boolean,
    maxTimeToWait: Long
): Location? {
    // A fresh client is obtained on every call from appContext.
    val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(appContext)
    if (needFreshLocation) {
        Timber
            .tag(LOG_TAG)
            .d("Attempting to fetch fresh location...")
        val freshLocation = getFreshLocation(fusedLocationProviderClient, maxTimeToWait)
        // Only a non-null fresh fix returns early; a null result falls through to the last known
        // location.
        if (freshLocation != null) {
            return freshLocation
        }
    }
    // If a fresh location wasn't requested, or if it failed, fall back to the last known location.
    Timber
        .tag(LOG_TAG)
        .d("Falling back to last known location...")
    val lastKnownLocation = getLastKnownLocation(fusedLocationProviderClient)
    if (lastKnownLocation == null) {
        Timber
            .tag(LOG_TAG)
            .d("No location available after attempting both fresh and last known.")
    }
    // Null means both the fresh attempt, if made, and the last known lookup produced nothing, so
    // callers must handle null.
    return lastKnownLocation
}
