/*
 * Fetches the current zip between two switches to the getter's UI dispatcher: every
 * location-request callback first hears that fetching started, then the result goes to the
 * listeners.
 */
package net.sydalor.android.location2

import com.torneren.android.feature_search_location.utils.SearchLocationGetter
import kotlinx.coroutines.withContext

internal class ZipFetchCoroutine(
    private val getter: SearchLocationGetter
) {

    suspend fun fetch() {
        withContext(getter.dispatchers.ui) {
            getter.locationRequestCallbacks
                .forEach { it.onStartedFetchingLocation() }
        }
        // Runs in the caller's context, not the UI dispatcher.
        val zipResult = getter.zipGetter.getCurrentZip()
        withContext(getter.dispatchers.ui) {
            getter.propagateResultToListeners(zipResult)
        }
    }
}
