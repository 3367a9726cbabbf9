/*
 * Reapplies a user's push subscriptions to Braze. It first resets the push alert attributes
 * through UserPushSubscriptionsManager, then re-enables each weather alert type that
 * SevereWeatherStore marks as enabled. Alert types disabled in the store are left untouched rather
 * than turned off.
 */
package com.torneren.android.app.push

import com.elnefen.android.hub.androidutils.miscellaneous.getLOG_TAG
import com.torneren.android.app.application.SevereWeatherStore
import com.torneren.android.app.domain.WeatherAlertsEnabler
import timber.log.Timber

class ResyncBrazePushSubscriptions(
    private val userPushSubscriptionsManager: UserPushSubscriptionsManager,
    private val severeWeatherStore: SevereWeatherStore,
    private val weatherAlertsEnabler: WeatherAlertsEnabler
) {
    suspend fun execute() {
        Timber.tag(getLOG_TAG()).d("subscribeToRegularAlerts")

        userPushSubscriptionsManager.setPushAlertsAttributesAgain()

        subscribeToAlerts()
    }

    private suspend fun subscribeToAlerts() {
        Timber.tag(getLOG_TAG()).d("subscribeToWeatherAlerts")

        if (severeWeatherStore.isStormApproachingEnabled) {
            // The returned result is only logged and does not gate the later alert types; the
            // lightning call below passes the same flags.
            val result = weatherAlertsEnabler.toggleStormApproachingAlerts(true, false, false)

            Timber.tag(getLOG_TAG()).d("Subscribing to storm approaching alerts. Success: $result")
        }

        if (severeWeatherStore.isLightningNearbyEnabled) {
            val result = weatherAlertsEnabler.toggleLightningNearbyAlerts(true, false, false)

            Timber.tag(getLOG_TAG()).d("Subscribing to lightning nearby alerts. Success: $result")
        }

        if (severeWeatherStore.isFollowMeEnabled) {
            Timber.tag(getLOG_TAG()).d("Subscribing to severe weather alerts.")

            // Unlike the two calls above, nothing is kept or logged from this call.
            weatherAlertsEnabler.toggleSevereWeatherAlerts(true, false)
        }
    }
}
