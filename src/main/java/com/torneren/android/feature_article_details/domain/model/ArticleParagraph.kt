/*
 * Text block in an article body; textHref defaults to null, so a paragraph may have no link.
 */
package com.torneren.android.feature_article_details.domain.model

data class ArticleParagraph(
    val text: String,
    val textHref: String? = null,
) : ArticleContent
