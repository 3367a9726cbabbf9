/*
 * Loads one page of hits for a query, with failures coming back as the Throwable side of the
 * Either.
 */
package com.torneren.android.feature_search.domain

import com.elnefen.android.hub.Either
import com.elnefen.magnumapi.network.model.data.SearchHitsData

interface SearchRepository {
    suspend fun getSearchHits(q: String, page: Int): Either<Throwable, SearchHitsData>
}
