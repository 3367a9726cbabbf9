/*
 * Wraps the ArticleHeader of the content that became first visible.
 */
package com.torneren.android.feature_article_details.ui

import com.torneren.android.feature_article_details.domain.model.ArticleHeader

data class OnFirstVisibleContentChangedEvent(val header: ArticleHeader)
