package com.elnefen.magnumapi.network

import com.elnefen.magnumapi.network.dewy.StoriesDataResponse
import com.elnefen.magnumapi.network.mappers.StoriesDataMapper
import com.elnefen.magnumapi.network.model.data.StoriesData

/**
 * Fetches the stories of the author [authorUuid] and maps the response contents into [StoriesData].
 */
internal suspend fun ApiServiceImpl.storiesResult(authorUuid: String): ApiResult<StoriesData> =
  remoteDataSource
    .getStoriesFromAuthor(authorUuid)
    .mapContents(::mapStories)

/**
 * Creates a new StoriesDataMapper on each call, so no mapper state carries over between responses.
 */
private fun mapStories(response: StoriesDataResponse): StoriesData =
  StoriesDataMapper().map(response)
