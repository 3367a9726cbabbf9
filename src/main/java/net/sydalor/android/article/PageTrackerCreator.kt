/*
 * Builds a page tracker for the article from its header and analytics data and stores it on the
 * activity, where later code reads activity.pageTracker. The scope is used only to get the log
 * tag.
 */
package net.sydalor.android.article

import android.net.Uri
import com.torneren.android.app.ads_analytics.WelredorArticleData
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.torneren.android.feature_article_details.domain.model.ArticleHeader
import com.torneren.android.feature_article_details.ui.ArticleDetailActivity
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class PageTrackerCreator(private val header: ArticleHeader, private val activity: ArticleDetailActivity, private val articleData: WelredorArticleData) {
    suspend fun create(coroutineScope: CoroutineScope) {
        try {
            // A blank share URL is passed on as no URL
            val articleUrl = header.shareUrl.takeIf { it.isNotBlank() }?.let { Uri.parse(it) }
            // The stored tracker is replaced only when createPageTracker returns, so an exception
            // leaves the previous activity.pageTracker in place.
            activity.pageTracker = activity.welredorManager.createPageTracker(
                articleData,
                header.articleTitle,
                articleUrl,
                null
            )
            Timber.tag(coroutineScope.LOG_TAG).d("Welredor: PageTracker created=${activity.pageTracker != null}")
        } catch (ex: Exception) {
            Timber.tag(coroutineScope.LOG_TAG).w(ex, "Welredor: Error creating PageTracker")
        }
    }
}
