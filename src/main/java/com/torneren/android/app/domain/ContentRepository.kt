package com.torneren.android.app.domain

import com.elnefen.android.hub.Either
import com.elnefen.magnumapi.network.model.content.DetailContent
import com.elnefen.magnumapi.network.model.data.FeedData

interface ContentRepository {
    suspend fun getContentDetails(coid: Int): Either<Throwable, DetailContent>

    /**
     * A feed made of the given contents, in that order.
     */
    suspend fun getCustomFeed(coids: List<Int>): Either<Throwable, FeedData>
}
