/*
 * Starts a clicked video header only if its list row is still on screen after a short pause, and
 * logs either outcome. The caller runs play from a coroutine and passes the scope only to get the
 * log tag.
 */
package net.sydalor.android.article

import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.torneren.android.feature_article_details.domain.model.VideoHeader
import com.torneren.android.feature_article_details.ui.ArticleDetailActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import timber.log.Timber

class DelayedVideoPlay(private val activity: ArticleDetailActivity, private val clickedVideoPosition: Int, private val videoHeader: VideoHeader) {
    suspend fun play(coroutineScope: CoroutineScope) {
        // Suspends for 400 ms before checking. A null adapter counts as not visible, so play is
        // skipped in that case.
        delay(400)
        if (activity.articleAdapter?.positionIsVisible(clickedVideoPosition) == true) {
            Timber.tag(coroutineScope.LOG_TAG).d("Video is still showing in the list. Playing now.")
            activity.onVideoHeaderClick(clickedVideoPosition, videoHeader)
        } else {
            Timber.tag(coroutineScope.LOG_TAG)
                .w(null as Throwable?, "Video is not showing in the list anymore. Cancelling play.")
        }
    }
}
