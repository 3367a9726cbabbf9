/*
 * Holds a list of cohort strings, converted to and from JSON by ClmSegmentationRequestJsonAdapter.
 */
package com.welredor.android.classificationmodels.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ClmSegmentationRequest(
    val cohorts: List<String>
)
