package com.elnefen.magnumapi.network

import com.elnefen.magnumapi.network.entities.WidgetDataResponse
import com.elnefen.magnumapi.network.mappers.WidgetDataMapper
import com.elnefen.magnumapi.network.model.data.WidgetData

/**
 * Gets Widget data from API for [ApiService]
 */
internal suspend fun ApiServiceImpl.widgetDataResult(): ApiResult<WidgetData> =
  remoteDataSource
    .getWidget()
    .mapContents(::mapWidgetData)

/**
 * Maps the widget response into [WidgetData]
 */
private fun mapWidgetData(response: WidgetDataResponse): WidgetData = WidgetDataMapper.map(response)
