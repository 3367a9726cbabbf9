package com.torneren.android.app.utils

import com.torneren.android.app.ads_analytics.HTVEventTrackingUtils
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG

import timber.log.Timber

object WeatherAlertsUtils {

    /**
     * Turns on/off storm approaching alerts
     *
     * @param enabled               Whether to enable or disable storm approaching alerts
     * @param needFreshLocation     Whether registering needs a fresh location
     * @param startBackgroundWorker Whether to start background position tracking and weather alerts
     *                              once registering for alerts is successful
     */
    suspend fun toggleStormApproachingAlerts(
        enabled: Boolean,
        needFreshLocation: Boolean,
        startBackgroundWorker: Boolean
    ): Boolean {
        Timber.tag(this.LOG_TAG).d("toggleStormApproachingAlerts enabled: $enabled")

        val requestSuccessful = when (enabled) {
            true -> TwcUtils.registerForStormApproaching(needFreshLocation)
            false -> TwcUtils.unregisterForStormApproaching()
        }

        // The stored flag and analytics change only when the request succeeds. A failed call
        // leaves the previous state in place, and the caller gets false.
        if (requestSuccessful) {
            setStormApproachingEnabled(enabled)
            HTVEventTrackingUtils.setStormApproachingOn(enabled)
            // Start background jobs if applicable
            if (startBackgroundWorker) HTVBackgroundLocationWorker.scheduleJobs()
        }

        Timber.tag(this.LOG_TAG).d("toggleStormApproachingAlerts requestSuccessful: $requestSuccessful")
        return requestSuccessful
    }

    /**
     * Turns on/off lightning nearby alerts
     *
     * @param enabled               Whether to enable or disable lightning nearby alerts
     * @param needFreshLocation     Whether registering needs a fresh location
     * @param startBackgroundWorker Whether to start background position tracking and weather alerts
     *                              once registering for alerts is successful
     */
    suspend fun toggleLightningNearbyAlerts(
        enabled: Boolean,
        needFreshLocation: Boolean,
        startBackgroundWorker: Boolean
    ): Boolean {
        Timber.tag(this.LOG_TAG).d("toggleLightningNearbyAlerts enabled: $enabled")

        val requestSuccessful = when (enabled) {
            true -> TwcUtils.registerForNearbyLightning(needFreshLocation)
            false -> TwcUtils.unregisterForNearbyLightning()
        }

        // This follows the same rule as storm alerts: on failure, nothing local changes and no
        // jobs are scheduled.
        if (requestSuccessful) {
            setLightningNearbyEnabled(enabled)
            HTVEventTrackingUtils.setLightningNearbyOn(enabled)
            // Start background jobs if applicable
            if (startBackgroundWorker) HTVBackgroundLocationWorker.scheduleJobs()
        }

        Timber.tag(this.LOG_TAG).d("toggleLightningNearbyAlerts requestSuccessful: $requestSuccessful")
        return requestSuccessful
    }

    /**
     * Turns on/off severe weather (aka "follow me") alerts
     *
     * @param enabled               Whether to enable or disable Follow Me alerts
     * @param startBackgroundWorker Whether to start background position tracking and weather alerts
     */
    fun toggleSevereWeatherAlerts(enabled: Boolean, startBackgroundWorker: Boolean) {
        // No remote request is made, so the flag, analytics and zip refresh are always updated
        // whatever the value.
        setFollowMeEnabled(enabled)
        HTVEventTrackingUtils.setFollowMeWeatherOn(followMeOn = enabled)
        HTVEventTrackingUtils.refreshUserSevereWeatherZips()
        // Start background jobs if applicable
        if (startBackgroundWorker) HTVBackgroundLocationWorker.scheduleJobs()
    }
}
