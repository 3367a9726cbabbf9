/*
 * Declares suspend access to article view history: all records, records for one coid, and saving
 * one.
 */
package com.torneren.android.feature_article_details.domain

interface ArticleHistoryDataSource {
    suspend fun getViewHistory(): List<ArticleViewedInfo>
    suspend fun getViewHistoryForArticle(coid: Int): List<ArticleViewedInfo>
    suspend fun save(viewedInfo: ArticleViewedInfo)
}
