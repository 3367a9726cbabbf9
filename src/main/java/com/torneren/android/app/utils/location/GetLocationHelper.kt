/*
 * Fetches a single location on demand on the background dispatcher. It either forces a fresh fix
 * or prefers the cached last-known location and falls back to a fresh one. A new client comes from
 * LocationServices on each call, and no state is kept between calls.
 */
package com.torneren.android.app.utils.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.elnefen.android.hub.androidutils.miscellaneous.LOG_TAG
import com.elnefen.android.hub.googleapiutils.getFreshLocationWithTimeout
import com.elnefen.android.hub.googleapiutils.getLastKnownLocationOrNull
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import kotlinx.coroutines.withContext
import timber.log.Timber

class GetLocationHelper(
    private val dispatchers: CoroutineDispatcherProvider,
    private val appContext: Context
) {

    /**
     * The permission lint is suppressed, so callers must already hold location permission before
     * calling getLocation.
     */
    @SuppressLint("MissingPermission")
    private suspend fun getFreshLocation(fusedLocationProviderClient: FusedLocationProviderClient, maxWaitTimeMs: Long): Location? {
        return getFreshLocationWithTimeout(fusedLocationProviderClient, maxWaitTimeMs)
            .also { Timber.tag(LOG_TAG).d("Fetched fresh location: $it") }
    }

    @SuppressLint("MissingPermission")
    private suspend fun getLastKnownLocation(fusedLocationProviderClient: FusedLocationProviderClient): Location? {
        return getLastKnownLocationOrNull(fusedLocationProviderClient, 500)
            .also { Timber.tag(LOG_TAG).d("Fetched last known location: $it") }
    }

    /**
     * Returns null when no fix is obtained. With needFreshLocation false and no cached location,
     * the call first makes the last-known lookup and then waits up to maxTimeToWait (5000 by
     * default) for a fresh fix.
     */
    suspend fun getLocation(needFreshLocation: Boolean, maxTimeToWait: Long = 5000): Location? = withContext(dispatchers.bg) {
        val client = LocationServices.getFusedLocationProviderClient(appContext)
        if (needFreshLocation) {
            getFreshLocation(client, maxTimeToWait)
        } else {
            getLastKnownLocation(client) ?: getFreshLocation(client, maxTimeToWait)
        }
    }
}
