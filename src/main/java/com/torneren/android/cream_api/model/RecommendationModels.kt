package com.torneren.android.cream_api.model

import com.google.gson.annotations.SerializedName

/** Optional tuning of a recommendation request; null values are left out. */
data class RecommendationsInputParameters(
    val size: Int? = null,
    val trending: Double? = null,
    val popularity: Double? = null,
    val clickProbability: Double? = null,
    val freshness: Double? = null,
    val randomnessStandardDeviation: Double? = null,
)

data class RecommendationResponseData(
    @SerializedName("recommendations") val recommendations: List<VideoRecommendation?>? = null
)
