package com.elnefen.android.hub.googleapiutils

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeoutOrNull

fun hasGooglePlayServices(context: Context): Boolean =
    GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

/**
 * Failure when the device's location settings do not satisfy [locationRequest].
 */
suspend fun checkLocationSettingsForRequest(
    context: Context,
    locationRequest: LocationRequest
): TaskResult<LocationSettingsResponse> =
    LocationServices.getSettingsClient(context)
        .checkLocationSettings(LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build())
        .awaitResult()

/**
 * A new fix, or null if none arrives within [millis] or the request fails.
 */
@SuppressLint("MissingPermission")
suspend fun FusedLocationProviderClient.getFreshLocationWithTimeout(millis: Long): Location? {
    val cancellation = CancellationTokenSource()
    return try {
        withTimeoutOrNull(millis) {
            getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, cancellation.token).await()
        }
    } catch (e: Exception) {
        null
    } finally {
        cancellation.cancel()
    }
}

/**
 * The cached location, or null if there is none, it takes longer than [millis] or the request fails.
 */
@SuppressLint("MissingPermission")
suspend fun FusedLocationProviderClient.getLastKnownLocationOrNull(millis: Long): Location? = try {
    withTimeoutOrNull(millis) { lastLocation.await() }
} catch (e: Exception) {
    null
}
