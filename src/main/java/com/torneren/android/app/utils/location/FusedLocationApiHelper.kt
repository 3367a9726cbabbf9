/*
 * Keeps a running device location from the fused location provider and, on each new fix or
 * foreground event, refreshes zip-based follow-me data and storm and lightning alert
 * registrations. init registers for event bus events and collects foregroundEvents. Disclaimer and
 * permission events call startUpdatesIfPossible, which checks both conditions on a background
 * coroutine and then either starts updates or stops them. requestUpdates keeps a single coroutine
 * alive per subscription, which registers a callback and removes it when that job is cancelled.
 * Every fix is stored in lastLocation, which doSevereWeatherWork and getCurrentLocation read.
 */
package com.torneren.android.app.utils.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.torneren.android.app.application.SevereWeatherStore
import com.torneren.android.app.support.events.ForegroundEvent
import com.torneren.android.app.support.events.LocationDisclaimerAgreedEvent
import com.torneren.android.app.support.events.LocationPermissionRequestFinishedEvent
import com.torneren.android.app.support.events.logEventReceived
import com.torneren.android.app.support.events.registerToEventBus
import com.torneren.android.app.utils.BrazeFollowMeManager
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import com.torneren.android.app.utils.TwcAlertManager
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.elnefen.android.hub.androidutils.miscellaneous.LOG_TAG as HUB_LOG_TAG
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

class FusedLocationApiHelper(
    private val appContext: Context,
    private val dispatchers: CoroutineDispatcherProvider,
    private val locationDisclaimerManager: ILocationDisclaimerManager,
    private val severeWeatherStore: SevereWeatherStore,
    private val twcAlertManager: TwcAlertManager,
    private val brazeFollowMeManager: BrazeFollowMeManager,
    private val foregroundEvents: SharedFlow<ForegroundEvent>? = null
) : CoroutineScope {

    /**
     * Holds the coroutine that owns the active update subscription; null or cancelled means no
     * updates are registered.
     */
    private var locationJob: Job? = null
    /**
     * SupervisorJob keeps a failure in one launched child from cancelling the scope and the other
     * children.
     */
    override val coroutineContext: CoroutineContext by lazy { SupervisorJob() + dispatchers.bg }
    private val fusedLocationProvider: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(appContext)
    }
    /**
     * Null until the first location callback arrives.
     */
    private var lastLocation: Location? = null

    fun init() {
        registerToEventBus()
        foregroundEvents?.onEach { doSevereWeatherWork() }?.launchIn(this)
    }

    @Subscribe
    fun onLocationDisclaimerAccepted(event: LocationDisclaimerAgreedEvent) {
        logEventReceived(event)
        Timber.tag(LOG_TAG).d("Location disclaimer accepted, attempting to start location updates")
        startUpdatesIfPossible()
    }

    @Subscribe
    fun onLocationPermissionRequestFinished(event: LocationPermissionRequestFinishedEvent) {
        logEventReceived(event)
        Timber.tag(LOG_TAG).d("Location permission request finished, attempting to start location updates")
        startUpdatesIfPossible()
        // Updates start asynchronously, so this may still send a null or older location.
        brazeFollowMeManager.sendUserGeoHashToBraze(lastLocation)
    }

    fun getCurrentLocation(): Location? {
        return lastLocation
    }

    fun startUpdatesIfPossible() {
        synchronized(this) {
            // A null job gives null == false, which is false, so a missing or cancelled job falls
            // through and triggers a new check.
            if (locationJob?.isCancelled == false) {
                Timber.tag(LOG_TAG).d("Location updates already active, skipping start")
                return
            } else {
                // The lock covers only the job check; the launched body runs later, and
                // requestUpdates takes the lock again itself.
                launch {
                    val hasPermission = ContextCompat.checkSelfPermission(
                        appContext,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                    // If either condition is missing, any running subscription is stopped.
                    if (locationDisclaimerManager.hasUserAcceptedDisclaimer && hasPermission) {
                        requestUpdates()
                    } else {
                        disconnect()
                    }
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun requestUpdates() = synchronized(this) {
        // Cancelling the previous job runs its finally block, which unregisters the old callback.
        locationJob?.cancel()
        // Balanced power accuracy, every 2 minutes, at most every 15 seconds
        val request = LocationRequest.Builder(120000L)
            .setPriority(Priority.PRIORITY_BALANCED_POWER_ACCURACY)
            .setMinUpdateIntervalMillis(15000L)
            .build()
        // The job stays suspended in awaitCancellation while the subscription lives, so cancelling
        // locationJob is the only way to stop updates.
        locationJob = launch {
            val callback = object : LocationCallback() {
                override fun onLocationResult(result: LocationResult) {
                    // Only the newest location in each batch is used.
                    result.lastLocation?.let { onNewLocationData(it) }
                }
            }
            // Callbacks arrive on the main looper, so onNewLocationData hands the network work to
            // a background coroutine.
            fusedLocationProvider.requestLocationUpdates(request, callback, Looper.getMainLooper())
            try {
                awaitCancellation()
            } finally {
                fusedLocationProvider.removeLocationUpdates(callback)
            }
        }
    }

    private fun disconnect() {
        locationJob?.cancel()
        // Clearing the job lets the next startUpdatesIfPossible call start a new subscription.
        locationJob = null
        Timber.tag(LOG_TAG).d("Location updates disconnected")
    }

    private fun onNewLocationData(location: Location) {
        Timber.tag(HUB_LOG_TAG).i("Severe weather foreground: Received periodic Location update: $location")
        lastLocation = location
        brazeFollowMeManager.sendUserGeoHashToBraze(location)
        launch { doSevereWeatherWork() }
    }

    /**
     * A blank non-null zip such as "" is still sent to updateBrazeCurrentZip, but follow-me is
     * skipped for it. The storm and lightning registrations use the raw location and run whether
     * or not a zip was found.
     */
    private suspend fun doSevereWeatherWork() {
        val currentLocation = lastLocation
        if (currentLocation == null) {
            Timber.tag(LOG_TAG).w(null as Throwable?, "Severe weather foreground: Couldn't get a location!")
            return
        }
        val zip = twcAlertManager.getZipForLocation(currentLocation)
        if (zip != null) {
            brazeFollowMeManager.updateBrazeCurrentZip(zip)
        }

        if (severeWeatherStore.isFollowMeEnabled && !zip.isNullOrBlank()) {
            brazeFollowMeManager.executeFollowMeWeather(zip)
        }

        if (severeWeatherStore.isStormApproachingEnabled) {
            twcAlertManager.updateStormAlertRegistrationIfNeeded(currentLocation)
        }

        if (severeWeatherStore.isLightningNearbyEnabled) {
            twcAlertManager.updateLightningAlertRegistrationIfNeeded(currentLocation)
        }
    }

    companion object
}
