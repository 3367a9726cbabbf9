/*
 * Wraps a single base URL as one kind of article content.
 */
package com.torneren.android.feature_article_details.domain.model

data class ArticleRevContentAd(
    val baseUrl: String,
) : ArticleContent
