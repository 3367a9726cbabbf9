/*
 * Captures a URL and optional input parameters in a no-argument suspend call that fetches
 * recommendations from the remote service on every run and returns what the service call yields.
 */
package net.sydalor.android.cream

import com.torneren.android.cream_api.CreamRemoteDataSource
import com.torneren.android.cream_api.model.RecommendationsInputParameters

interface RecommendationsFetch : suspend () -> Any?

fun RecommendationsFetchFactory(
    source: CreamRemoteDataSource,
    url: String,
    inputParams: RecommendationsInputParameters?,
): RecommendationsFetch =
    object : RecommendationsFetch {
        /**
         * When inputParams is null, all six tuning arguments go out as null and only url carries a
         * value.
         */
        override suspend fun invoke(): Any? =
            source.service.getRecomendations(
                url,
                inputParams?.size,
                inputParams?.trending,
                inputParams?.popularity,
                inputParams?.clickProbability,
                inputParams?.freshness,
                inputParams?.randomnessStandardDeviation,
            )
    }
