/*
 * Passes zip/city searches to the remote data source and returns its result as is: either the
 * error or the matching locations.
 */
package com.torneren.android.feature_search_location.data

import com.elnefen.android.hub.Either
import com.torneren.android.feature_search_location.data.model.ZipAndCityLocation

class SearchLocationRepository(
    private val remoteDataSource: SearchLocationRemoteDataSource
) {
    suspend fun searchLocation(zippyUrl: String, query: String): Either<Throwable, List<ZipAndCityLocation>> =
        remoteDataSource.searchLocation(zippyUrl, query)
}
