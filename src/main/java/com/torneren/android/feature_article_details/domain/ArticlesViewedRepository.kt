package com.torneren.android.feature_article_details.domain

/**
 * Pass-through to the data source with no caching or checks of its own.
 */
class ArticlesViewedRepository(
    private val dataSource: ArticleHistoryDataSource

) {
    suspend fun getViewHistory() = dataSource.getViewHistory()
    suspend fun getViewHistoryForArticle(coid: Int) = dataSource.getViewHistoryForArticle(coid)
    suspend fun storeArticleViewedRecord(viewedInfo: ArticleViewedInfo) {
        dataSource.save(viewedInfo)
    }
}
