/*
 * Fetches closings from the remote data source and maps the contents into ClosingsData with
 * ClosingsDataMapper.
 */
package com.elnefen.magnumapi.network

import com.elnefen.magnumapi.network.mappers.ClosingsDataMapper
import com.elnefen.magnumapi.network.model.data.ClosingsData

internal suspend fun ApiServiceImpl.getClosingsResult(): ApiResult<ClosingsData> = remoteDataSource
    .getClosings()
    .mapContents { ClosingsDataMapper().map(it) }
