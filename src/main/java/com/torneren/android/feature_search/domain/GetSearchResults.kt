/*
 * Fetches one page of search hits for a query from the repository, and passes the Either's success
 * value through the mapper to get a domain SearchResult.
 */
package com.torneren.android.feature_search.domain

import com.elnefen.android.hub.Either
import com.elnefen.android.hub.map
import com.torneren.android.feature_search.data.SearchResultsMapper
import com.torneren.android.feature_search.domain.model.SearchResult

class GetSearchResults(
    private val repository: SearchRepository,
    private val mapper: SearchResultsMapper,
) {

    suspend fun execute(query: String, page: Int): Either<Throwable, SearchResult> =
        repository.getSearchHits(query, page)
            .map(mapper::mapToDomain)
}
