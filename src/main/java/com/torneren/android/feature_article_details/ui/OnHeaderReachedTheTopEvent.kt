/*
 * Pairs a list position with an article header as a value-compared event whose text form shows
 * only position, coid and title.
 */
package com.torneren.android.feature_article_details.ui

import com.torneren.android.feature_article_details.domain.model.ArticleHeader

data class OnHeaderReachedTheTopEvent(
    val position: Int,
    val header: ArticleHeader
) {
    override fun toString(): String {
        return "OnHeaderReachedTheTopEvent(position: $position, coid: ${header.coid}, title: ${header.articleTitle})"
    }
}
