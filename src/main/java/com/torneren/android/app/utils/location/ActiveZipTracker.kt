/*
 * Decides which zip code the app treats as active. A valid manually entered zip comes first. Next
 * is the valid location zip, if location permission is granted, and last the stored default zip.
 * The persisted zips live in IZipStore, while the location zip is held in memory. It is refreshed
 * by launching zipGetter.getCurrentZip, with the tracker registered as zipGetter's listener for
 * onZipResult. Foreground events clear the manual zip and start such a refresh.
 */
package com.torneren.android.app.utils.location

import android.content.Context
import com.elnefen.android.hub.androidutils.permissions.hasLocationPermissions
import com.torneren.android.app.ads_analytics.BrazeAnalytics
import com.torneren.android.app.support.events.ForegroundEvent
import com.torneren.android.app.utils.DataUtils
import com.torneren.android.app.utils.IZipStore
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class ActiveZipTracker(
    private val context: Context,
    dispatcher: CoroutineContext = Dispatchers.IO,
    private val zipStore: IZipStore,
    private val zipGetter: IZipGetter,
    foregroundEvents: SharedFlow<ForegroundEvent>? = null
) : IActiveZipTracker, CoroutineScope, KoinComponent, ZipResultListener {

    override var userCurrentLocationZip: String? = null
    /**
     * Set true when a refresh starts and cleared in onZipResult on success or failure, so callers
     * can tell that a new location zip may still arrive.
     */
    override var shouldWaitForCurrentZipUpdate: Boolean = false

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope and every later refresh.
     */
    override val coroutineContext = dispatcher + SupervisorJob()
    private val brazeAnalytics: BrazeAnalytics by inject()

    init {
        // Collection runs in this tracker's own scope and lasts as long as that scope does.
        foregroundEvents?.onEach { onAppForegrounded() }?.launchIn(this)
        zipGetter.setZipResultListener(this)
    }

    // On return to foreground, drop the manual zip and refresh the location-based one
    private fun onAppForegrounded() {
        if (context.hasLocationPermissions()) {
            userManuallyInputtedZip = ""
            updateCurrentUserLocation()
        }
    }

    override val activeZip: String get() {
        // Example: with an invalid manual zip and no location permission, the default zip is
        // returned even if a location zip is known.
        val userInputtedZip = userManuallyInputtedZip.takeIf { DataUtils.isZipValid(it) }
        return userInputtedZip ?: run {
            val currentZip = userCurrentLocationZip.takeIf { DataUtils.isZipValid(it) }
            if (context.hasLocationPermissions() && currentZip != null) {
                currentZip
            } else {
                defaultZip
            }
        }
    }

    override var defaultZip: String
        get() = zipStore.defaultZipString
        set(value) {
            zipStore.defaultZipString = value
        }

    override var followMeZip: String
        get() = zipStore.userLocationZip
        set(value) {
            zipStore.userLocationZip = value
        }

    override var userManuallyInputtedZip: String
        get() = zipStore.userManuallyInputtedZipString
        set(value) {
            zipStore.userManuallyInputtedZipString = value
        }

    override var zipQueries: String
        get() = zipStore.zipQueries
        set(value) {
            zipStore.zipQueries = value
        }

    override fun isFollowMeEnabled(): Boolean {
        return zipStore.isFollowMeEnabled
    }


    override fun onUserGotZipViaLocationButton(zip: String) {
        // Clearing the manual zip lets the location zip take priority in activeZip.
        userManuallyInputtedZip = ""
        userCurrentLocationZip = zip
        brazeAnalytics.updateBrazeCurrentZip()
    }

    override fun onUserManuallyInputtedZip(zip: String) {
        userManuallyInputtedZip = zip
        brazeAnalytics.updateBrazeCurrentZip()
    }

    override fun onZipResult(result: ZipResult) {
        if(result is ZipResult.Ok) {
            userCurrentLocationZip = result.zip
            brazeAnalytics.updateBrazeCurrentZip()
        }
        shouldWaitForCurrentZipUpdate = false
    }

    override fun updateCurrentUserLocation() {
        if (context.hasLocationPermissions()) {
            shouldWaitForCurrentZipUpdate = true
            Timber.tag(LOG_TAG).i("updateCurrentUserLocation")
            // The value returned here is discarded, so the tracker's state changes only if
            // zipGetter reports through onZipResult.
            launch { zipGetter.getCurrentZip() }
        }
    }
}
