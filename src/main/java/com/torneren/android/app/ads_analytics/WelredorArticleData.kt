/*
 * Article metadata for Welredor. Only station is required, and id must be passed but may be null.
 */
package com.torneren.android.app.ads_analytics

data class WelredorArticleData(
    val station: String,
    val id: String?,
    val title: String? = null,
    val description: String? = null,
    val authors: List<String>? = null,
    val sections: List<String>? = null,
    val subsection: List<String>? = null,
    val publishedAt: String? = null
)
