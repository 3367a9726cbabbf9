/*
 * Combines storm and lightning alert registration behind one object and adds a zip code lookup on
 * top of an IZipGetter. Each registration, unregistration and update call goes straight to the
 * delegate for that alert kind, and the delegate's nullable Boolean comes back unchanged. The
 * class holds no state beyond its three constructor dependencies, so calls need no particular
 * order.
 */
package com.torneren.android.app.feature_severe_weather.twc

import android.location.Location

import com.elnefen.android.hub.androidutils.miscellaneous.LOG_TAG
import com.torneren.android.app.utils.LightningAlertManagerInterface
import com.torneren.android.app.utils.StormAlertManagerInterface
import com.torneren.android.app.utils.TwcAlertManager
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG as kotlinExtLogTag
import com.torneren.android.app.utils.location.IZipGetter
import com.torneren.android.app.utils.location.ZipResult

import org.koin.core.component.KoinComponent

import timber.log.Timber

/**
 * Implements both single-kind alert interfaces as well as TwcAlertManager, so one instance can be
 * passed wherever either kind of manager is expected.
 */
class TwcAlertManagerImpl(
    private val stormAlertManager: StormAlertManagerInterface,
    private val lightningAlertManager: LightningAlertManagerInterface,
    private val zipGetter: IZipGetter
) : KoinComponent, StormAlertManagerInterface, LightningAlertManagerInterface, TwcAlertManager {

    // Resolves the zip code for a location, or null if it could not be fetched.
    override suspend fun getZipForLocation(location: Location): String? {
        Timber.tag(LOG_TAG).d("Fetching zip for location: $location")
        val result = zipGetter.getZipForLocation(location)

        // This when only logs; it does not decide the return value.
        when(result){
            is ZipResult.Ok -> {
                Timber.tag(LOG_TAG).d("Successfully fetched zip: ${result.zip}")
            }
            is ZipResult.Error -> {
                // Failures are logged at warning level with no throwable, under a different log
                // tag from the success path.
                Timber.tag(kotlinExtLogTag).w(null as Throwable?, "Failed to fetch zip: ${result.errorType}")
            }
        }
        // A ZipResult.Error becomes null, so callers cannot tell which error happened; the error
        // type appears only in the log above.
        val zip = if (result is ZipResult.Ok) result.zip else null
        return zip
    }

    /**
     * This method and every method after it pass their arguments to the matching delegate and
     * return its result as is, including null.
     */
    override suspend fun registerForNearbyLightning(needFreshLocation: Boolean): Boolean? {
        return lightningAlertManager.registerForNearbyLightning(needFreshLocation)
    }

    override suspend fun registerForStormApproaching(needFreshLocation: Boolean): Boolean? {
        return stormAlertManager.registerForStormApproaching(needFreshLocation)
    }

    override suspend fun unregisterForNearbyLightning(): Boolean? {
        return lightningAlertManager.unregisterForNearbyLightning()
    }

    override suspend fun unregisterForStormApproaching(): Boolean? {
        return stormAlertManager.unregisterForStormApproaching()
    }

    override suspend fun updateLightningAlertRegistrationIfNeeded(location: Location): Boolean? {
        return lightningAlertManager.updateLightningAlertRegistrationIfNeeded(location)
    }

    override suspend fun updateStormAlertRegistrationIfNeeded(location: Location): Boolean? {
        return stormAlertManager.updateStormAlertRegistrationIfNeeded(location)
    }
}
