/*
 * Embedded player block in an article body, holding an ad category and URL.
 */
package com.torneren.android.feature_article_details.domain.model

data class ArticleExcoPlayer(
    val adCategory: String,
    val url: String,
) : ArticleContent {
    companion object {
        const val EXCO_PLAYER_ID = "YOUR_EXCO_PLAYER_ID"
    }
}
