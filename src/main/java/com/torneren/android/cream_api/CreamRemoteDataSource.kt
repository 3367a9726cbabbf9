/*
 * Fetches video recommendations from the service. getRecommendations runs the request inside
 * safeApiCall, which yields an Either of a Throwable or the response. It then maps that result to
 * the response's recommendations list passed through makeSafe.
 */
package com.torneren.android.cream_api

import com.elnefen.android.hub.Either
import com.elnefen.android.hub.makeSafe
import com.elnefen.android.hub.map
import com.torneren.android.api_utils.safeApiCall
import com.torneren.android.cream_api.model.RecommendationsInputParameters
import com.torneren.android.cream_api.model.VideoRecommendation

class CreamRemoteDataSource(
    val service: CreamService
) {
    suspend fun getRecommendations(
        url: String,
        inputParams: RecommendationsInputParameters? = null
    ): Either<Throwable, List<VideoRecommendation>> {
        return safeApiCall {
            // Each tuning value is passed as a separate argument. When inputParams is null, every
            // one of them goes through as null, and a null response, data or recommendations
            // collapses to null before makeSafe.
            service.getRecomendations(
                url, inputParams?.size, inputParams?.trending, inputParams?.popularity,
                inputParams?.clickProbability, inputParams?.freshness, inputParams?.randomnessStandardDeviation,
            )
        }.map { it?.data?.recommendations.makeSafe() }
    }
}
