/*
 * Checks whether location can be used, returning the first prerequisite that fails, and maps each
 * location error to a string resource for display.
 */
@file:JvmName("LocationErrorKt")

package com.torneren.android.app.utils.location

import android.content.Context
import com.google.android.gms.location.LocationRequest
import com.elnefen.android.hub.androidutils.permissions.hasLocationPermissions
import com.elnefen.android.hub.googleapiutils.checkLocationSettingsForRequest
import com.elnefen.android.hub.googleapiutils.hasGooglePlayServices
import com.elnefen.android.hub.googleapiutils.TaskResult
import torneren.android.feature_common.R

/**
 * Checks run in this order: permission, disclaimer acceptance, Play Services, then the location
 * settings for the request. The first failure wins, so a user without permission gets
 * NO_PERMISSION even if settings are also off. When every check passes, the result is null to
 * null.
 */
suspend fun checkForErrorInLocationCapabilities(
    context: Context,
    locationRequest: LocationRequest = LocationRequest.create(),
    locationDisclaimerManager: ILocationDisclaimerManager,
): Pair<LocationError?, Throwable?> = when {
    !hasLocationPermissions(context) -> LocationError.NO_PERMISSION to null
    !locationDisclaimerManager.hasUserAcceptedDisclaimer -> LocationError.LOCATION_DISCLAIMER_NOT_ACCEPTED to null
    !hasGooglePlayServices(context) -> LocationError.PLAY_SERVICES_NOT_AVAILABLE to null
    else -> when (val result = checkLocationSettingsForRequest(context, locationRequest)) {
        is TaskResult.Success -> null to null
        is TaskResult.Failure -> {
            // Only the settings check carries a Throwable, which is the failure's error passed
            // through as is.
            LocationError.LOCATION_NOT_ENABLED to result.error
        }
    }
}

/**
 * Constants not listed here, including LOCATION_DISCLAIMER_NOT_ACCEPTED, fall through to the
 * generic unknown-error string.
 */
fun getErrorMessageResId(error: LocationError): Int =
    when (error) {
        LocationError.NO_PERMISSION -> R.string.loc_permission_denied
        LocationError.PLAY_SERVICES_NOT_AVAILABLE -> R.string.play_services_unavail
        LocationError.LOCATION_NOT_ENABLED -> R.string.loc_unavail
        LocationError.FAILED_TO_GET_LOCATION -> R.string.loc_failed
        LocationError.COULD_NOT_GET_LOC_NAME -> R.string.loc_name_failed
        else -> R.string.loc_failed_unknown_error
    }
