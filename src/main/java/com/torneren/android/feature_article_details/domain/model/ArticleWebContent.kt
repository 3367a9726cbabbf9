/*
 * Holds raw HTML as article content; the height is nullable and may be absent.
 */
package com.torneren.android.feature_article_details.domain.model

data class ArticleWebContent(
    val html: String,
    val showTopMargin: Boolean,
    val height: Int?,
) : ArticleContent
