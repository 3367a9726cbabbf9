/*
 * Stores lastContentViewInfo through the tracker's repository on each invocation; the info is
 * fixed at construction, so repeated calls pass the same info again.
 */
package net.sydalor.android.articles

import com.torneren.android.feature_article_details.domain.ArticleViewedInfo
import com.torneren.android.feature_article_details.domain.ArticlesViewedTracker

class StoreViewedArticleLambda(
    private val tracker: ArticlesViewedTracker,
    private val lastContentViewInfo: ArticleViewedInfo
) {
    suspend operator fun invoke() {
        tracker.articlesViewedRepository.storeArticleViewedRecord(lastContentViewInfo)
    }
}
