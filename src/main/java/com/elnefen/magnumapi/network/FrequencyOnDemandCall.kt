/*
 * Fetches frequency originals from the remote data source and turns the response into
 * FrequencyOnDemandData by passing it to mapContents together with a mapper.
 */
package com.elnefen.magnumapi.network

import com.elnefen.magnumapi.network.dewy.FrequencyOriginalsResponse
import com.elnefen.magnumapi.network.mappers.frequency.FrequencyOriginalsDataMapper
import com.elnefen.magnumapi.network.model.frequency.FrequencyOnDemandData

internal class FrequencyOnDemandCall(private val impl: ApiServiceImpl) {
    suspend operator fun invoke() = mapContents(
        impl.remoteDataSource.getFrequencyOriginals(),
        ::mapFrequencyOriginals
    )

    /**
     * A new FrequencyOriginalsDataMapper is built for each mapping.
     */
    private fun mapFrequencyOriginals(response: FrequencyOriginalsResponse): FrequencyOnDemandData {
        return FrequencyOriginalsDataMapper().map(response)
    }
}
