package com.torneren.android.app.utils

import android.location.Location

/**
 * Registration for lightning-nearby alerts. Each call gives whether it succeeded, or null when it
 * could not be tried.
 */
interface LightningAlertManagerInterface {
    suspend fun registerForNearbyLightning(needFreshLocation: Boolean): Boolean?
    suspend fun unregisterForNearbyLightning(): Boolean?
    suspend fun updateLightningAlertRegistrationIfNeeded(location: Location): Boolean?
}
