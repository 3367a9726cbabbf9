/*
 * Loads a content item by id through the shared Api instance and returns its meta, or the failure,
 * as an Either.
 */
package com.torneren.android.app.utils.content

import com.elnefen.android.hub.Either
import com.elnefen.android.hub.mapCatching
import com.elnefen.magnumapi.network.convertToHubResult
import com.elnefen.magnumapi.network.mapContents
import com.elnefen.magnumapi.network.model.data.Meta
import com.torneren.android.app.data.network.Api

class GetContentMeta {
    /**
     * requireNotNull throws inside mapCatching when the content has no meta.
     */
    suspend fun execute(coid: Int): Either<Throwable, Meta> {
        // A null content and a content without meta both fail at requireNotNull, whose message
        // carries the coid.
        return Api.instance.getContentFromCacheOrPut(coid)
            .convertToHubResult()
            .mapCatching { content -> requireNotNull(content?.meta) { "No meta found for content $coid" } }
    }
}
