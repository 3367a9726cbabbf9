package com.torneren.android.feature_article_details.domain.model

/**
 * One row of the article list: a header or a body block.
 */
interface ArticleContent
