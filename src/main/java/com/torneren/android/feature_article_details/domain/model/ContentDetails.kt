/*
 * One article's header and body rows; allContents puts the header first.
 */
package com.torneren.android.feature_article_details.domain.model

data class ContentDetails(
    val header: ArticleHeader,
    val grafs: List<ArticleContent>,
) {
    val allContents: List<ArticleContent> get() = listOf(header) + grafs
}
