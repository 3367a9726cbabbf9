/*
 * Fetches the device advertising id and limit-ad-tracking flag in the background as soon as the
 * service is created. It also hands out the API site name. Callers read the id through getAdId,
 * which returns the current value without waiting. If a fetch has ended with no id, getAdId starts
 * one more fetch.
 */
package com.torneren.android.app.ads_analytics

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.torneren.android.app.R
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.torneren.android.app.utils.preferences.ApiModePreferences
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber

class AdService(private val appContext: Context, dispatchers: CoroutineDispatcherProvider,
                private val apiModePreferences: ApiModePreferences) : IAdService,
    CoroutineScope {

    /**
     * Volatile because the IO coroutine writes these fields while callers on other threads read
     * them.
     */
    @Volatile
    private var adId = ""
    /**
     * Starts as true so getAdId does not launch a second fetch while the one from init is still
     * running.
     */
    @Volatile
    private var adIdFetching = true
    /**
     * The SupervisorJob lets a failed fetch end without cancelling the scope, so a later fetch can
     * still be launched.
     */
    private val scopeContext = SupervisorJob() + dispatchers.io

    override val coroutineContext: CoroutineContext
        get() = scopeContext

    init {
        fetchAdId()
    }

    // Reads the advertising id in the background; a later getAdId() call may retry once this is done
    private fun fetchAdId() {
        launch {
            try {
                handleAdIdObtained(AdvertisingIdClient.getAdvertisingIdInfo(appContext))
            } catch (e: Exception) {
                Timber.tag(LOG_TAG).w(e)
            } finally {
                // Cleared on success and on failure alike, which lets getAdId retry when the id is
                // still empty.
                adIdFetching = false
            }
        }
    }

    private fun handleAdIdObtained(info: AdvertisingIdClient.Info) {
        Timber.tag(LOG_TAG).d("AdService getting adInfo id = " + info.id)
        adId = info.id ?: ""
        isLimitAdTrackingEnabled = info.isLimitAdTrackingEnabled
    }

    override fun getAdId(): String {
        // The lock stops two callers from both seeing an empty, idle state and each starting a
        // fetch.
        synchronized(this) {
            if (adId.isEmpty() && !adIdFetching) {
                adIdFetching = true
                fetchAdId()
            }
        }
        // Can still be "" here while a fetch is in progress.
        return adId
    }

    override fun getArgSite(context: Context): String {
        val argSite = apiModePreferences.apiMode
        var ads = context.getString(R.string.api_station)
        // With apiMode "prod" the string resource is used. With "stage" the result is "stage".
        if ("prod" != argSite) ads = argSite
        return ads
    }

    /**
     * Set by handleAdIdObtained after each successful fetch. It stays false if no fetch succeeds.
     */
    override var isLimitAdTrackingEnabled: Boolean = false
        set(value) {
            field = value
        }
}
