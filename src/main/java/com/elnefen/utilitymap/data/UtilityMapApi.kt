package com.elnefen.utilitymap.data

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The utility map service; both addresses come from the app config (vicini query_handler and
 * eligibility).
 */
interface UtilityMapApi {
    /** Items of the given categories (comma-separated ids) around a point. */
    @GET
    suspend fun applyFilters(
        @Url url: String?,
        @Query("lat") latitude: String?,
        @Query("lon") longitude: String?,
        @Query("categories") categories: String?,
        @Query("q") station: String?,
        @Query("sort") sort: String?,
        @Query("radius") radius: Int?,
        @Query("max") max: Int?
    ): Response<UtilityMapResponse>

    /** Whether a content item should show the utility map for a user at a point. */
    @GET
    suspend fun getViciniEligibilityForContent(
        @Url url: String,
        @Query("display_id") displayId: Int,
        @Query("lat") lat: Double?,
        @Query("lon") lon: Double?,
        @Query("q") station: String,
        @Query("radius") radius: Int
    ): Response<EligibilityResponse>
}
