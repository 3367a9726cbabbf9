/*
 * A Retrofit interface for the recommendation endpoint. It returns the raw Response, so callers
 * can check the HTTP status before they read the HTVServerResponse body.
 */
package com.torneren.android.cream_api

import com.torneren.android.api_utils.HTVServerResponse
import com.torneren.android.cream_api.model.RecommendationResponseData
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Video recommendations; [url] is the full "<base>/native/<station>/recommend" address and the
 * tuning values are optional query parameters.
 */
interface CreamService {
    @GET
    suspend fun getRecomendations(
        @Url url: String,
        @Query("size") size: Int?,
        @Query("trending") trending: Double?,
        @Query("popularity") popularity: Double?,
        @Query("click_probability") clickProbability: Double?,
        @Query("freshness") freshness: Double?,
        @Query("randomness_sd") randomnessStandardDeviation: Double?,
    ): Response<HTVServerResponse<RecommendationResponseData>>
}
