/*
 * Declares storage calls for viewed-article records; getAll and getAllForCoid block the caller,
 * while the other four are suspend functions.
 */
package com.torneren.android.feature_article_details.data.history

interface ArticleHistoryDAO {
    suspend fun delete(items: List<ArticleViewedEntity>)
    fun getAll(): List<ArticleViewedEntity>
    fun getAllForCoid(coid: Int): List<ArticleViewedEntity>
    suspend fun getOldestItems(count: Int): List<ArticleViewedEntity>
    suspend fun getRowCount(): Int?
    suspend fun save(articleViewedEntity: ArticleViewedEntity)
}
