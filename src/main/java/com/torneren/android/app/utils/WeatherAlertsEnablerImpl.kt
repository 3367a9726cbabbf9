/*
 * Turns three kinds of weather alerts on or off by combining alert-manager registration, the
 * settings kept in the severe weather store, analytics user attributes and an optional reschedule
 * of the background location worker. For storm-approaching and nearby-lightning alerts, the
 * registration or unregistration call runs first. The stored flag, analytics and worker are
 * updated only when that call reports true. Severe weather alerts have no registration step, so
 * they update everything unconditionally.
 */
package com.torneren.android.app.utils

import android.content.Context
import com.torneren.android.app.ads_analytics.BrazeAnalytics
import com.torneren.android.app.application.SevereWeatherStore
import com.torneren.android.app.domain.WeatherAlertsEnabler
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import timber.log.Timber

class WeatherAlertsEnablerImpl(
    private val context: Context,
    private val twcAlertManager: TwcAlertManager,
    private val brazeAnalytics: BrazeAnalytics,
    private val severeWeatherStore: SevereWeatherStore
) : WeatherAlertsEnabler {

    override suspend fun toggleStormApproachingAlerts(
        enabled: Boolean,
        needFreshLocation: Boolean,
        startBackgroundWorker: Boolean
    ): Boolean {
        Timber.tag(LOG_TAG).d("toggleStormApproachingAlerts enabled: $enabled")
        val requestSuccessful = if (enabled) {
            twcAlertManager.registerForStormApproaching(needFreshLocation)
        } else {
            twcAlertManager.unregisterForStormApproaching()
        }
        // Only an explicit true counts as success; any other result leaves the store and analytics
        // unchanged and makes the method return false.
        if (requestSuccessful == true) {
            severeWeatherStore.setStormApproachingEnabled(enabled)
            brazeAnalytics.setStormApproachingOn(enabled)
            // The worker is rescheduled only after a successful change, so a failed toggle leaves
            // background jobs as they were.
            if (startBackgroundWorker) HTVBackgroundLocationWorker.scheduleJobs(context)
        }
        Timber.tag(LOG_TAG).d("toggleStormApproachingAlerts requestSuccessful: $requestSuccessful")
        return requestSuccessful == true
    }

    override fun toggleSevereWeatherAlerts(enabled: Boolean, startBackgroundWorker: Boolean) {
        severeWeatherStore.setFollowMeEnabled(enabled)
        brazeAnalytics.setFollowMeWeatherOn(enabled)
        brazeAnalytics.refreshUserSevereWeatherZips()
        if (startBackgroundWorker) HTVBackgroundLocationWorker.scheduleJobs(context)
    }

    override suspend fun toggleLightningNearbyAlerts(
        enabled: Boolean,
        needFreshLocation: Boolean,
        startBackgroundWorker: Boolean
    ): Boolean {
        Timber.tag(LOG_TAG).d("toggleLightningNearbyAlerts enabled: $enabled")
        val requestSuccessful = if (enabled) {
            twcAlertManager.registerForNearbyLightning(needFreshLocation)
        } else {
            twcAlertManager.unregisterForNearbyLightning()
        }
        if (requestSuccessful == true) {
            severeWeatherStore.setLightningNearbyEnabled(enabled)
            brazeAnalytics.setLightningNearbyOn(enabled)
            if (startBackgroundWorker) HTVBackgroundLocationWorker.scheduleJobs(context)
        }
        Timber.tag(LOG_TAG).d("toggleLightningNearbyAlerts requestSuccessful: $requestSuccessful")
        return requestSuccessful == true
    }

}
