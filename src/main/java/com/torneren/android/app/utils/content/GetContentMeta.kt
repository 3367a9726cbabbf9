package com.torneren.android.app.utils.content

import com.elnefen.android.hub.Either
import com.elnefen.android.hub.mapCatching
import com.elnefen.magnumapi.network.convertToHubResult
import com.elnefen.magnumapi.network.mapContents
import com.elnefen.magnumapi.network.model.data.Meta
import com.torneren.android.app.data.network.Api

class GetContentMeta {
    /**
     * Only the first content item is used. requireNotNull throws inside mapCatching when that item
     * or its meta is missing.
     */
    suspend fun execute(coid: Int): Either<Throwable, Meta> {
        return Api.instance.getContentFromCacheOrPut(coid)
            .mapContents { contents -> contents.firstOrNull() }.convertToHubResult()
            .mapCatching { content -> requireNotNull(content?.meta) { "No meta found for content $coid" } }
    }
}
