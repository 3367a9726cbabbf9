package com.torneren.android.feature_search_location.utils

import com.torneren.android.app.utils.CoroutineDispatcherProvider
import com.torneren.android.app.utils.location.IZipGetter
import com.torneren.android.app.utils.location.LocationGetter
import com.torneren.android.app.utils.location.LocationPermissionRequester
import com.torneren.android.app.utils.location.ZipResult
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * LocationGetter for the SearchLocation feature: asks for the location permission through the given
 * requester and hands the resulting zip to every pending callback.
 */
class SearchLocationGetter(override val permissionRequester: LocationPermissionRequester) : KoinComponent, LocationGetter, CoroutineScope {

    private val dispatchers by inject<CoroutineDispatcherProvider>()
    private val zipGetter by inject<IZipGetter>()

    private val locationRequestCallbacks = arrayListOf<LocationGetter.Callback>()

    /**
     * The getter builds a fresh SupervisorJob on each read, so every launch gets its own parent
     * job and nothing cancels them together.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatchers.bg + SupervisorJob()

    private fun propagateResultToListeners(zipResult: ZipResult){
        // Cleared before notifying, so each callback is called once. Callbacks queued while a
        // request is in flight get that request's result.
        val callbacks = synchronized(locationRequestCallbacks) {
            locationRequestCallbacks.toList().also { locationRequestCallbacks.clear() }
        }
        when(zipResult){
            is ZipResult.Ok -> callbacks.forEach { it.onLocationSuccess(zipResult.zip) }
            is ZipResult.Error -> callbacks.forEach {it.onLocationFail(zipResult.errorType, zipResult.error)}
        }
    }

    override fun requestCurrentLocation(callback: LocationGetter.Callback) {
        // Queued before the permission is asked. Concurrent requests all receive whichever zip
        // result arrives first.
        synchronized(locationRequestCallbacks) { this.locationRequestCallbacks.add(callback) }
        this.permissionRequester.askForLocationPermission {
            launch {
                // Runs on dispatchers.bg, so the callbacks are invoked off the main thread.
                propagateResultToListeners(zipGetter.getCurrentZip())
            }
        }
    }
}
