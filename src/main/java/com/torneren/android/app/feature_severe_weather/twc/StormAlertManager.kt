package com.torneren.android.app.feature_severe_weather.twc

import android.location.Location
import com.braze.Braze
import com.elnefen.android.hub.twcapi.TwcService
import com.elnefen.android.hub.twcapi.data.entity.Loc
import com.elnefen.android.hub.twcapi.data.entity.StormPushSettings
import com.elnefen.android.hub.twcapi.data.entity.StormRequestBody
import com.elnefen.android.hub.twcapi.data.entity.UnregisterStormPushSettings
import com.elnefen.android.hub.twcapi.data.entity.UnregisterStormRequestBody
import com.torneren.android.app.application.SevereWeatherStore
import com.torneren.android.app.application.appconfig.AppConfigManager
import com.torneren.android.app.utils.StormAlertManagerInterface
import com.torneren.android.app.utils.location.GetLocationHelper

/**
 * Storm-approaching push registration with TWC for the device's Braze push token at the user's
 * location. A registration needs the token, the storm settings of the app config and a location;
 * without one of them nothing is sent and the result is false.
 */
class StormAlertManager(
    private val twcSiteCode: String,
    private val braze: Braze,
    private val twcService: TwcService,
    private val severeWeatherStore: SevereWeatherStore,
    private val appConfigManager: AppConfigManager,
    private val getLocationHelper: GetLocationHelper,
) : StormAlertManagerInterface {

    override suspend fun registerForStormApproaching(needFreshLocation: Boolean): Boolean? =
        register(getLocationHelper.getLocation(needFreshLocation))

    override suspend fun unregisterForStormApproaching(): Boolean? {
        val address = braze.registeredPushToken ?: return false
        return twcService.unregisterForStormApproaching(
            UnregisterStormRequestBody(twcSiteCode, braze.deviceId, address, pushSettings = listOf(UnregisterStormPushSettings()))
        )
    }

    /** Moves the registration to [location] while storm alerts are on; null when they are off. */
    override suspend fun updateStormAlertRegistrationIfNeeded(location: Location): Boolean? =
        if (severeWeatherStore.isStormApproachingEnabled) register(location) else null

    private suspend fun register(location: Location?): Boolean {
        val address = braze.registeredPushToken ?: return false
        val config = appConfigManager.appConfig?.alertsIbmConfig?.stormAlert
        val freq = config?.freq
        val maxStartTime = config?.maxStartTime
        if (freq == null || maxStartTime == null || location == null) return false
        return twcService.registerForStormApproaching(
            StormRequestBody(
                twcSiteCode, braze.deviceId, address,
                pushSettings = listOf(StormPushSettings(freq = freq, maxStartTime = maxStartTime, locs = listOf(location.toLoc())))
            )
        )
    }
}

/** Every registration carries the one location of the device under a fixed id and label. */
internal fun Location.toLoc() = Loc("0001", latitude, longitude, "My Location")
