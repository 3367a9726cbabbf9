/*
 * Keeps at most one open article view and saves it when it ends. Starting a different article
 * first closes and saves the previous one. Saving is launched in this tracker's own background
 * scope, so callers never wait on storage.
 */
package com.torneren.android.feature_article_details.domain

import com.torneren.android.app.utils.CoroutineDispatcherProvider
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.torneren.android.feature_article_details.domain.model.ArticleHeader

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import timber.log.Timber

class ArticlesViewedTracker(
    private val dispatchers: CoroutineDispatcherProvider,
    internal val articlesViewedRepository: ArticlesViewedRepository
):
    CoroutineScope {

    /**
     * SupervisorJob keeps one failed save from cancelling the scope, so later saves still launch.
     */
    override val coroutineContext: CoroutineContext by lazy { dispatchers.bg + SupervisorJob() }

    var current: ArticleViewedInfo? = null

    fun startTrackingArticleView(header: ArticleHeader) {
        // Calling start again for the article already being tracked keeps the original start time.
        if(header.coid == current?.coid) {
            Timber.tag(LOG_TAG)
            Timber.d("already tracking ${header.coid}.")
            return
        }

        Timber.tag(LOG_TAG)
        Timber.d("startTrackingArticleView: ${header.coid}")
        // Closes and saves the previous article before replacing it.
        stopTrackingArticleView()

        current = ArticleViewedInfo(
            coid = header.coid,
            viewStartTimestamp = System.currentTimeMillis(),
            viewEndTimestamp = -1L
        )
    }

    fun stopTrackingArticleView() {
        val record = current?.copy(viewEndTimestamp = System.currentTimeMillis())
        // Cleared before saving, so a second stop call finds nothing and saves no duplicate.
        current = null

        // Drops the call when nothing is open or the record is invalid, for example a start time
        // that is not positive.
        if(record?.isValid() != true) return

        Timber.tag(LOG_TAG)
        Timber.d("stopTrackingArticleView. coid: ${record.coid}, duration: ${record.viewDuration}ms")
        launch { articlesViewedRepository.storeArticleViewedRecord(record) }
    }
}
