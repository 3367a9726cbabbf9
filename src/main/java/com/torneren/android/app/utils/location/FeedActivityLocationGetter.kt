/*
 * Queues location callbacks, asks for permission, then fetches the current zip and hands the
 * result to every callback queued at that moment before clearing them. Several requests made
 * before a result arrives are all answered by that one result.
 */
package com.torneren.android.app.utils.location

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FeedActivityLocationGetter(
    private val coroutineScope: CoroutineScope,
    private val zipGetter: IZipGetter,
    override val permissionRequester: LocationPermissionRequester
) : LocationGetter, CoroutineScope {

    private val locationRequestCallbacks = ArrayList<LocationGetter.Callback>()

    override fun requestCurrentLocation(callback: LocationGetter.Callback) {
        locationRequestCallbacks.add(callback)
        permissionRequester.askForLocationPermission {
            launch { propagateResultToListeners(zipGetter.getCurrentZip()) }
        }
    }

    // Notifies every pending callback of the result, then forgets them
    private fun propagateResultToListeners(result: ZipResult) {
        when (result) {
            is ZipResult.Ok -> locationRequestCallbacks.forEach { it.onLocationSuccess(result.zip) }
            is ZipResult.Error -> locationRequestCallbacks.forEach { it.onLocationFail(result.errorType, result.error) }
        }
        locationRequestCallbacks.clear()
    }

    /**
     * Borrows the supplied scope's context, so launches here are cancelled along with that scope.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext
}
