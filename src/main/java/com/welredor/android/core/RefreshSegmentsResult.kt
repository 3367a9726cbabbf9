/*
 * Pairs a list of segment strings with a status string.
 */
package com.welredor.android.core

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RefreshSegmentsResult(
    val segments: List<String>,
    val status: String
)
