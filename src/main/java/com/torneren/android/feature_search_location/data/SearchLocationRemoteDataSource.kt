/*
 * Runs the location search call through safeApiCall and reshapes its outcome. A success yields the
 * response's data list, with a missing body or list becoming empty. A failure is wrapped in an
 * Exception that keeps the original error as its cause.
 */
package com.torneren.android.feature_search_location.data

import com.elnefen.android.hub.Either
import com.elnefen.android.hub.error
import com.elnefen.android.hub.value
import com.torneren.android.api_utils.safeApiCall
import com.torneren.android.feature_search_location.data.model.ZipAndCityLocation

class SearchLocationRemoteDataSource(
    private val api: SearchLocationApi
) {

    suspend fun searchLocation(zippyUrl: String, query: String): Either<Throwable, List<ZipAndCityLocation>> {
        return when (val result = safeApiCall { api.searchLocation(zippyUrl, query) }) {
            is Either.Right -> Either.Right(result.value?.data.orEmpty())
            is Either.Left -> Either.Left(Exception("Could not execute Zippy search", result.error))
        }
    }
}
