/*
 * Fetches an author by uuid and runs the response through the shared content mapper, keeping it
 * only when the mapped content turns out to be an Author.
 */
package com.elnefen.magnumapi.network

import com.elnefen.magnumapi.network.dewy.ContentDataResponse
import com.elnefen.magnumapi.network.mappers.ContentMapper
import com.elnefen.magnumapi.network.model.content.Author

internal suspend fun ApiServiceImpl.getAuthorResult(uuid: String): ApiResult<Author> = remoteDataSource
    .getAuthor(uuid)
    .mapContents { toAuthor(it) }

// Mapped content that is not an author yields null.
private fun toAuthor(response: ContentDataResponse): Author? {
    return when (val content = ContentMapper.map(response)) {
        is Author -> content
        else -> null
    }
}
