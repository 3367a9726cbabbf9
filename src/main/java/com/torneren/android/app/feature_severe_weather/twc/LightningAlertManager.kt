/*
 * Registers and unregisters the device for lightning-nearby pushes through TwcService, keyed by
 * the site code, the Braze device id and the Braze push token. Both register paths go through
 * register, which sends one request holding one location. They differ only in where the location
 * comes from: the location helper, or the caller.
 */
package com.torneren.android.app.feature_severe_weather.twc

import android.location.Location
import com.braze.Braze
import com.elnefen.android.hub.twcapi.TwcService
import com.elnefen.android.hub.twcapi.data.entity.LightningPushSettings
import com.elnefen.android.hub.twcapi.data.entity.LightningRequestBody
import com.elnefen.android.hub.twcapi.data.entity.UnregisterLightningPushSettings
import com.elnefen.android.hub.twcapi.data.entity.UnregisterLightningRequestBody
import com.torneren.android.app.application.SevereWeatherStore
import com.torneren.android.app.application.appconfig.AppConfigManager
import com.torneren.android.app.utils.LightningAlertManagerInterface
import com.torneren.android.app.utils.location.GetLocationHelper

/** Lightning-nearby push registration with TWC; the same rules as [StormAlertManager]. */
class LightningAlertManager(
    private val twcSiteCode: String,
    private val braze: Braze,
    private val twcService: TwcService,
    private val severeWeatherStore: SevereWeatherStore,
    private val appConfigManager: AppConfigManager,
    private val getLocationHelper: GetLocationHelper,
) : LightningAlertManagerInterface {

    override suspend fun registerForNearbyLightning(needFreshLocation: Boolean): Boolean? =
        register(getLocationHelper.getLocation(needFreshLocation))

    /**
     * With no push token there is nothing to unregister, so false comes back without a request;
     * otherwise the service's result is returned as is.
     */
    override suspend fun unregisterForNearbyLightning(): Boolean? {
        val address = braze.registeredPushToken ?: return false
        return twcService.unregisterForNearbyLightning(
            UnregisterLightningRequestBody(twcSiteCode, braze.deviceId, address, pushSettings = listOf(UnregisterLightningPushSettings()))
        )
    }

    /**
     * A null result tells callers that no update was tried because lightning alerts are off; false
     * instead means a registration that was attempted but could not be sent or was refused.
     */
    override suspend fun updateLightningAlertRegistrationIfNeeded(location: Location): Boolean? =
        if (severeWeatherStore.isLightningNearbyEnabled) register(location) else null

    private suspend fun register(location: Location?): Boolean {
        val address = braze.registeredPushToken ?: return false
        // maxRange and subTypes both come from the remote app config; if the config, its alerts
        // section or the lightning entry is null, both are null.
        val config = appConfigManager.appConfig?.alertsIbmConfig?.lightningAlert
        val maxRange = config?.maxRange
        val subTypes = config?.subTypes
        // Any one missing value stops the call before the network, so false covers both "nothing
        // sent" and a false answer from the service.
        if (maxRange == null || subTypes == null || location == null) return false
        // toLoc wraps the location in the same fixed id and label that storm registrations use, so
        // the request always holds exactly one location.
        return twcService.registerForNearbyLightning(
            LightningRequestBody(
                twcSiteCode, braze.deviceId, address,
                pushSettings = listOf(LightningPushSettings(maxRange = maxRange, subTypes = subTypes, locs = listOf(location.toLoc())))
            )
        )
    }
}
