package com.elnefen.magnumapi.network

import com.elnefen.magnumapi.network.dewy.SearchHitsDataResponse
import com.elnefen.magnumapi.network.mappers.SearchHitsDataMapper
import com.elnefen.magnumapi.network.model.data.SearchHitsData

/**
 * Fetches search hits for [q] and maps the response contents into [SearchHitsData].
 */
internal suspend fun ApiServiceImpl.searchHitsResult(
  q: String,
  page: Int,
  types: String?,
): ApiResult<SearchHitsData> =
  remoteDataSource
    .getSearchHits(q, page, types)
    .mapContents(::mapSearchHits)

/**
 * Creates a new SearchHitsDataMapper for every response, so no mapper state is kept between calls.
 */
private fun mapSearchHits(response: SearchHitsDataResponse): SearchHitsData = SearchHitsDataMapper().map(response)
