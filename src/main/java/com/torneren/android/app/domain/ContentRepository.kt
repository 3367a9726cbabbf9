package com.torneren.android.app.domain

import com.elnefen.android.hub.Either
import com.elnefen.magnumapi.network.model.content.Content
import com.elnefen.magnumapi.network.model.content.DetailContent
import com.elnefen.magnumapi.network.model.data.FeedData

interface ContentRepository {
    suspend fun getContentDetails(coid: Int): Either<Throwable, DetailContent>

    /** A content of any type (a link, an embed...), from the cache when it holds it. */
    suspend fun getContentById(coid: Int): Either<Throwable, Content>

    /**
     * A feed made of the given contents, in that order.
     */
    suspend fun getCustomFeed(coids: List<Int>): Either<Throwable, FeedData>
}
