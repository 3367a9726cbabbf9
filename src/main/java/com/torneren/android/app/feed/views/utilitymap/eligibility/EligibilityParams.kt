package com.torneren.android.app.feed.views.utilitymap.eligibility

/**
 * Eligibility parameters model
 */
internal data class EligibilityParams(
    val stationLetters: String,
    val eligibilityEnabled: Boolean,
    val eligibilityUrl: String,
    val radius: Int
)
