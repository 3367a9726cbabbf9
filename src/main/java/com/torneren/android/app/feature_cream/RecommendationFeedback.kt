package com.torneren.android.app.feature_cream

/** What the viewer did with a recommended video. */
enum class RecommendationFeedback(val value: String) {
    CompleteView("contentComplete"),
}
