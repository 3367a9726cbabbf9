package com.torneren.android.feature_search_location.data

import com.torneren.android.feature_search_location.data.model.SearchLocationResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Zip and city search; [zippyUrl] is the full search address from the app config.
 */
interface SearchLocationApi {
    @GET
    suspend fun searchLocation(@Url zippyUrl: String, @Query("q") query: String): Response<SearchLocationResponse>
}
