/*
 * Ad slot block in an article body, identified only by ad category.
 */
package com.torneren.android.feature_article_details.domain.model

data class ArticleNativoAd(
    val adCategory: String,
) : ArticleContent
