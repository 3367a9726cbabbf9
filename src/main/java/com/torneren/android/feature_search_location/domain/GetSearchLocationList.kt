/*
 * Searches locations for a query on the background dispatcher. The remote URL comes from
 * ZippyUrlProvider on each call, and the repository returns an Either. Only a successful list is
 * mapped to display names; a failure passes through unchanged.
 */
package com.torneren.android.feature_search_location.domain

import com.elnefen.android.hub.Either
import com.elnefen.android.hub.map
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import com.torneren.android.feature_search_location.data.LocationMapper
import com.torneren.android.feature_search_location.data.SearchLocationRepository
import com.torneren.android.feature_search_location.domain.model.ZipAndFormattedNameLocation
import kotlinx.coroutines.withContext

class GetSearchLocationList(
    private val dispatchers: CoroutineDispatcherProvider,
    private val searchLocationRepository: SearchLocationRepository,
    private val zippyUrlProvider: ZippyUrlProvider,
    private val mapper: LocationMapper,
) {

    suspend fun execute(query: String, showZip: Boolean): Either<Throwable, List<ZipAndFormattedNameLocation>> =
        withContext(dispatchers.bg) {
            // zippyUrlProvider is invoked as a function, so the URL is fetched again on every
            // search.
            searchLocationRepository.searchLocation(zippyUrlProvider(), query)
                .map {
                    mapper.mapZipAndCityToZipAndFormattedName(it, showZip)
                }
        }
}
