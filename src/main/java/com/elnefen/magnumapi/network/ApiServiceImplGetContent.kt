/*
 * Fetches content by its coid and maps the response through ContentMapper into a general Content
 * result.
 */
package com.elnefen.magnumapi.network

import com.elnefen.magnumapi.network.mappers.ContentMapper
import com.elnefen.magnumapi.network.model.content.Content

internal suspend fun ApiServiceImpl.getContentResult(coid: Int): ApiResult<Content> = remoteDataSource
    .getContent(coid)
    .mapContents { ContentMapper.map(it) }
