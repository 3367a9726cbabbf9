/*
 * Room-backed ArticleHistoryDataSource. Reads log the raw rows and then map each entity to a
 * domain object through the mapper. Every save writes one entity and then trims the table, which
 * may grow to 140 rows before being cut back to the 100 newest.
 */
package com.torneren.android.feature_article_details.data.history

import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.torneren.android.feature_article_details.domain.ArticleHistoryDataSource
import com.torneren.android.feature_article_details.domain.ArticleViewedInfo
import timber.log.Timber

internal class ArticleHistoryDBDataSource(
    val dao: ArticleHistoryDAO,
    val mapper: ArticleHistoryMapper
) : ArticleHistoryDataSource {

    override suspend fun getViewHistory(): List<ArticleViewedInfo> = dao.getAll().also {
        Timber.tag(LOG_TAG).d("getViewHistory: $it")
    }.map { mapper.toDomain(it) }


    override suspend fun getViewHistoryForArticle(coid: Int): List<ArticleViewedInfo> =
        dao.getAllForCoid(coid).also {
            Timber.tag(LOG_TAG).d("getViewHistoryForArticle ${coid}: $it")
        }.map { mapper.toDomain(it) }

    override suspend fun save(viewedInfo: ArticleViewedInfo) {
        val entity = mapper.toDataModel(viewedInfo)
        Timber.tag(LOG_TAG).d("save: $viewedInfo")
        dao.save(entity)
        trimOldEntries()
    }

    suspend fun trimOldEntries() {
        // A null row count counts as zero, so nothing is trimmed. For example, 141 rows exceed 40
        // + 100, so the 41 oldest rows are deleted and 100 remain; at 140 rows nothing is removed.
        val allItemsCount = dao.getRowCount() ?: 0
        if (allItemsCount <= 40 + 100) {
            return
        }
        val itemsToDeleteCount = allItemsCount - 100
        Timber.tag(LOG_TAG).d(
            "Too many items saved in database ($allItemsCount). " +
                "Deleting $itemsToDeleteCount older ones."
        )
        val itemsToDelete = dao.getOldestItems(itemsToDeleteCount)

        dao.delete(itemsToDelete)
    }
}
