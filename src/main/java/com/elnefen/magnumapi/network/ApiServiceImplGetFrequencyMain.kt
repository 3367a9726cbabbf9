/*
 * Fetches the main frequency data from the remote data source and maps it into FrequencyData using
 * FrequencyMainDataMapper.
 */
package com.elnefen.magnumapi.network

import com.elnefen.magnumapi.network.mappers.frequency.FrequencyMainDataMapper
import com.elnefen.magnumapi.network.model.frequency.FrequencyData

internal suspend fun ApiServiceImpl.getFrequencyMainResult(): ApiResult<FrequencyData> = remoteDataSource
    .getFrequencyMain()
    .mapContents { FrequencyMainDataMapper().map(it) }
