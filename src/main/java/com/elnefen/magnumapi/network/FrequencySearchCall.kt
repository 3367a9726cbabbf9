/*
 * Runs a frequency search for the stored query and optional page size against the remote data
 * source, then hands the response and a mapper to mapContents to produce SearchFrequencyData.
 */
package com.elnefen.magnumapi.network

import com.elnefen.magnumapi.network.dewy.SearchFrequencyDataResponse
import com.elnefen.magnumapi.network.mappers.frequency.SearchFrequencyDataMapper
import com.elnefen.magnumapi.network.model.frequency.SearchFrequencyData

internal class FrequencySearchCall(
    private val impl: ApiServiceImpl,
    private val query: String,
    private val pageSize: Int?
) {
    /**
     * A null pageSize is forwarded to getFrequencySearch as is.
     */
    suspend operator fun invoke() = mapContents(
        impl.remoteDataSource.getFrequencySearch(query, pageSize),
        ::mapSearchFrequencyData
    )

    private fun mapSearchFrequencyData(response: SearchFrequencyDataResponse): SearchFrequencyData {
        return SearchFrequencyDataMapper().map(response)
    }
}
