package com.torneren.android.app.feature_cream

/** Where to fetch video recommendations (null: they are turned off) and how to read them. */
data class VideoRecommendationUrlResult(val url: String?, val type: VideoRecommendationType)
