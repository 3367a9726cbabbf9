/*
 * Registers and unregisters this device for storm-approaching and nearby-lightning push alerts
 * through TwcService. Each public suspend function switches to Dispatchers.Default and builds a
 * request body. The body is made from the Appboy push registration id, the twc_sitecode string
 * resource, the Firebase instance id and one category-specific push setting, and is then sent to
 * the service. Register bodies also need alert values from Application.INSTANCE.appConfig and a
 * device location from the fused location helper. If any of these is null, the builder chain
 * yields null and the public call returns false without contacting the service. After a successful
 * registration, the latitude and longitude that were sent are saved through SharedPrefsUtils.
 */
package com.torneren.android.app.utils

import android.location.Location
import com.appboy.Appboy
import com.google.firebase.iid.FirebaseInstanceId
import com.elnefen.android.hub.twcapi.TwcService
import com.elnefen.android.hub.twcapi.data.entity.LightningPushSettings
import com.elnefen.android.hub.twcapi.data.entity.LightningRequestBody
import com.elnefen.android.hub.twcapi.data.entity.Loc
import com.elnefen.android.hub.twcapi.data.entity.StormPushSettings
import com.elnefen.android.hub.twcapi.data.entity.StormRequestBody
import com.elnefen.android.hub.twcapi.data.entity.UnregisterLightningPushSettings
import com.elnefen.android.hub.twcapi.data.entity.UnregisterLightningRequestBody
import com.elnefen.android.hub.twcapi.data.entity.UnregisterStormPushSettings
import com.elnefen.android.hub.twcapi.data.entity.UnregisterStormRequestBody
import com.torneren.android.app.R
import com.torneren.android.app.application.Application
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

object TwcUtils {
    /**
     * Created on first access and then shared by all four register and unregister calls.
     */
    internal val twcService: TwcService by lazy {
        TwcService()
    }

    suspend fun registerForStormApproaching(needFreshLocation: Boolean) = withContext(Dispatchers.Default) {
        // Timber.tag applies only to the next log call on this thread, so it has to be set right
        // before the debug line below.
        Timber.tag(LOG_TAG)

        Timber.d("registerForStormApproaching")
        // The body is null when the Appboy id, either storm config value or the location is
        // missing, and the call then falls through to return false.
        getRegisterStormRequestBody(needFreshLocation)?.let { requestBody ->
            // register for severe weather alert
            val success = twcService.registerForStormApproaching(requestBody)
            if (success) {
                // remember the registered location
                SharedPrefsUtils.setSavedStormApproachingLatitude(requestBody.pushSettings[0].locs[0].lat.toString())
                SharedPrefsUtils.setSavedStormApproachingLongitude(requestBody.pushSettings[0].locs[0].lng.toString())
            }
            // The service's own result is passed through, so false can mean either a failed
            // request here or a missing body below.
            return@withContext success
        }
        return@withContext false
    }

    suspend fun registerForNearbyLightning(needFreshLocation: Boolean) = withContext(Dispatchers.Default) {
        Timber.tag(LOG_TAG)

        Timber.d("registerForNearbyLightning")
        // The same flow as the storm path, but with lightning config values; the saved coordinates
        // go into separate lightning preference keys.
        getRegisterLightningRequestBody(needFreshLocation)?.let { requestBody ->
            val success = twcService.registerForNearbyLightning(requestBody)
            if (success) {
                // remember the registered location
                SharedPrefsUtils.setSavedLightningNearbyLatitude(requestBody.pushSettings[0].locs[0].lat.toString())
                SharedPrefsUtils.setSavedLightningNearbyLongitude(requestBody.pushSettings[0].locs[0].lng.toString())
            }
            return@withContext success
        }
        return@withContext false
    }

    suspend fun unregisterForStormApproaching() = withContext(Dispatchers.Default) {
        Timber.tag(LOG_TAG)

        Timber.d("unregisterForStormApproaching")
        // An unregister body needs no location or config, so it is null only when the Appboy
        // registration id is missing.
        getUnregisterStormRequestBody()?.let { requestBody ->
            // unregister from severe weather alert
            return@withContext twcService.unregisterForStormApproaching(requestBody)
        }
        return@withContext false
    }

    suspend fun unregisterForNearbyLightning() = withContext(Dispatchers.Default) {
        Timber.tag(LOG_TAG)

        Timber.d("unregisterForNearbyLightning")
        getUnregisterLightningRequestBody()?.let { requestBody ->
            // unregister from lightning alert
            return@withContext twcService.unregisterForNearbyLightning(requestBody)
        }
        return@withContext false
    }

    /**
     * builds out entire storm request body object
     */
    internal suspend fun getRegisterStormRequestBody(needFreshLocation: Boolean): StormRequestBody? {
        // Appboy InstanceID
        val appboyPushMessageRegistrationId =
            Appboy.getInstance(Application.INSTANCE).appboyPushMessageRegistrationId ?: return null
        // TWC Site Code
        val twcSitecode = Application.INSTANCE.getString(R.string.twc_sitecode)
        // Firebase InstanceID
        val firebaseInstanceId = FirebaseInstanceId.getInstance().id

        // build settings
        val stormPushSetting = getStormPushSettings(needFreshLocation)
        // The ids are fetched before the settings are built, but if the settings come back null,
        // the whole body is null and nothing is sent.
        return if (stormPushSetting != null) {
            StormRequestBody(
                twcSitecode,
                firebaseInstanceId,
                appboyPushMessageRegistrationId,
                pushSettings = arrayListOf(stormPushSetting)
            )
        } else null
    }

    /**
     * The Appboy id is checked first; with it present, this always returns a body whose single
     * setting names category 8.
     */
    internal suspend fun getUnregisterStormRequestBody(): UnregisterStormRequestBody? {
        // Appboy InstanceID
        val appboyPushMessageRegistrationId =
            Appboy.getInstance(Application.INSTANCE).appboyPushMessageRegistrationId ?: return null
        // TWC Site Code
        val twcSitecode = Application.INSTANCE.getString(R.string.twc_sitecode)
        // Firebase InstanceID
        val firebaseInstanceId = FirebaseInstanceId.getInstance().id

        // The unregister setting carries only the category number, so it cannot fail and needs no
        // null check.
        val unregisterStormPushSettings = getUnregisterStormPushSettings()
        return UnregisterStormRequestBody(
            twcSitecode,
            firebaseInstanceId,
            appboyPushMessageRegistrationId,
            pushSettings = arrayListOf(unregisterStormPushSettings)
        )
    }

    /**
     * builds out entire lightning request body object
     */
    internal suspend fun getRegisterLightningRequestBody(needFreshLocation: Boolean): LightningRequestBody? {
        // Appboy InstanceID
        val appboyPushMessageRegistrationId =
            Appboy.getInstance(Application.INSTANCE).appboyPushMessageRegistrationId ?: return null
        // TWC Site Code
        val twcSitecode = Application.INSTANCE.getString(R.string.twc_sitecode)
        // Firebase InstanceID
        val firebaseInstanceId = FirebaseInstanceId.getInstance().id

        // build settings
        val lightningPushSetting = getLightningPushSettings(needFreshLocation)
        // The lightning body mirrors the storm one, and a null setting means no body is produced.
        return if (lightningPushSetting != null) {
            LightningRequestBody(
                twcSitecode,
                firebaseInstanceId,
                appboyPushMessageRegistrationId,
                pushSettings = arrayListOf(lightningPushSetting)
            )
        } else null
    }

    /**
     * This returns null only when the Appboy id is missing; the single setting names category 3.
     */
    internal suspend fun getUnregisterLightningRequestBody(): UnregisterLightningRequestBody? {
        // Appboy InstanceID
        val appboyPushMessageRegistrationId =
            Appboy.getInstance(Application.INSTANCE).appboyPushMessageRegistrationId ?: return null
        // TWC Site Code
        val twcSitecode = Application.INSTANCE.getString(R.string.twc_sitecode)
        // Firebase InstanceID
        val firebaseInstanceId = FirebaseInstanceId.getInstance().id

        val unregisterLightningPushSettings = getUnregisterLightningPushSettings()
        return UnregisterLightningRequestBody(
            twcSitecode,
            firebaseInstanceId,
            appboyPushMessageRegistrationId,
            pushSettings = arrayListOf(unregisterLightningPushSettings)
        )
    }

    /**
     * Storm alerts use category 8
     */
    internal suspend fun getStormPushSettings(needFreshLocation: Boolean): StormPushSettings? {
        // values from the app configuration
        val stormAlertFreq = Application.INSTANCE.appConfig?.alerts_ibm_config?.stormAlert?.freq
        // Both freq and maxStartTime are read through safe calls, so a missing appConfig,
        // alerts_ibm_config or stormAlert makes them null.
        val stormAlertMaxStartTime = Application.INSTANCE.appConfig?.alerts_ibm_config?.stormAlert?.maxStartTime

        // build locs
        val loc = getLocObject(needFreshLocation)
        // The location lookup above runs even when a config value is null, but all three values
        // must be non-null for a setting to be built.
        return if (stormAlertFreq != null && stormAlertMaxStartTime != null && loc != null) StormPushSettings(
            8,
            stormAlertFreq,
            stormAlertMaxStartTime,
            arrayListOf(loc)
        ) else null
    }

    private fun getUnregisterStormPushSettings(): UnregisterStormPushSettings {
        // This category must match the 8 used in getStormPushSettings, so that unregistering
        // targets the same alert type.
        return UnregisterStormPushSettings(8)
    }

    /**
     * Lightning alerts use category 3
     */
    internal suspend fun getLightningPushSettings(needFreshLocation: Boolean): LightningPushSettings? {
        // values from the app configuration
        val lightningAlertMaxRange = Application.INSTANCE.appConfig?.alerts_ibm_config?.lightningAlert?.maxRange
        // This is read the same way as maxRange; a missing lightningAlert block makes both values
        // null.
        val lightningAlertSubTypes = Application.INSTANCE.appConfig?.alerts_ibm_config?.lightningAlert?.subTypes

        val loc = getLocObject(needFreshLocation)
        // All three values are required, and any null yields no setting and so no registration.
        return if (lightningAlertMaxRange != null && lightningAlertSubTypes != null && loc != null) LightningPushSettings(
            3,
            lightningAlertMaxRange,
            lightningAlertSubTypes,
            arrayListOf(loc)
        ) else null
    }

    private fun getUnregisterLightningPushSettings(): UnregisterLightningPushSettings {
        // This matches the category 3 used in getLightningPushSettings.
        return UnregisterLightningPushSettings(3)
    }


    internal suspend fun getLocObject(needFreshLocation: Boolean): Loc? {
        // A null location stops the whole registration chain, which then reports false to the
        // caller.
        val location = getLocation(needFreshLocation) ?: return null //TODO: ERROR HANDLING
        // The Loc gets a fixed id "0001" and the label "My Location", with the device's current
        // coordinates.
        return Loc("0001", location.latitude, location.longitude, "My Location")
    }

    suspend fun getLocation(needFreshLocation: Boolean): Location? {
        // The safe call returns null when appInstanceFusedLocationHelper is not set;
        // needFreshLocation is handed straight to the helper.
        return Application.INSTANCE.appInstanceFusedLocationHelper?.getLocation(needFreshLocation) //TODO: ERROR HANDLING
    }
}
