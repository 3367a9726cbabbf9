package com.torneren.android.app.utils

import android.location.Location

/**
 * Registration for storm-approaching alerts. Each call gives whether it succeeded, or null when
 * it could not be tried.
 */
interface StormAlertManagerInterface {
    suspend fun registerForStormApproaching(needFreshLocation: Boolean): Boolean?
    suspend fun unregisterForStormApproaching(): Boolean?
    suspend fun updateStormAlertRegistrationIfNeeded(location: Location): Boolean?
}
