/*
 * Passes history reads and saves through to ArticleHistoryDataSource, adding one read that reports
 * failure as a value instead of throwing.
 */
package com.torneren.android.feature_article_details.domain

import com.elnefen.android.hub.Either

class ArticlesViewedRepository(
    private val dataSource: ArticleHistoryDataSource

) {
    suspend fun getViewHistory() = dataSource.getViewHistory()
    /**
     * A successful read becomes Right with the list; any Exception thrown while reading becomes
     * Left.
     */
    suspend fun getArticlesViewed(): Either<Throwable, List<ArticleViewedInfo>> =
        try { Either.Right(getViewHistory()) } catch (e: Exception) { Either.Left(e) }
    suspend fun getViewHistoryForArticle(coid: Int) = dataSource.getViewHistoryForArticle(coid)
    suspend fun storeArticleViewedRecord(viewedInfo: ArticleViewedInfo) {
        dataSource.save(viewedInfo)
    }
}
