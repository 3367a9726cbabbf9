/*
 * Looks up the current location's zip on the background dispatcher and maps it to the display
 * model. It returns null when there is no result or no zip.
 */
package com.torneren.android.feature_search_location.domain

import com.torneren.android.app.utils.CoroutineDispatcherProvider
import com.torneren.android.feature_search_location.data.LocationMapper
import com.torneren.android.feature_search_location.domain.model.ZipAndFormattedNameLocation
import kotlinx.coroutines.withContext

class GetCurrentLocation(
    private val dispatchers: CoroutineDispatcherProvider,
    private val locationService: LocationService,
    private val mapper: LocationMapper,
) {

    suspend fun execute(): ZipAndFormattedNameLocation? =
        withContext(dispatchers.bg) {
            locationService.getZip()
                ?.let(mapper::mapAddressResolverResultToZipAndFormattedName)
        }
}
