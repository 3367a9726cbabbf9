package com.torneren.android.app.domain

/**
 * Turns the severe weather alerts on and off.
 */
interface WeatherAlertsEnabler {
    /**
     * True when the alert service accepted the change.
     */
    suspend fun toggleStormApproachingAlerts(enabled: Boolean, needFreshLocation: Boolean, startBackgroundWorker: Boolean): Boolean

    fun toggleSevereWeatherAlerts(enabled: Boolean, startBackgroundWorker: Boolean)

    suspend fun toggleLightningNearbyAlerts(enabled: Boolean, needFreshLocation: Boolean, startBackgroundWorker: Boolean): Boolean
}
