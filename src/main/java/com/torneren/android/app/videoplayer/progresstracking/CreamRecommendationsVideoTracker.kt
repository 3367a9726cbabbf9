package com.torneren.android.app.videoplayer.progresstracking

import androidx.media3.exoplayer.ExoPlayer
import com.torneren.android.app.feature_cream.CreamRecommendationsRepository
import com.torneren.android.app.feature_cream.FullVideoRecommendationData
import com.torneren.android.app.feature_cream.RecommendationFeedback
import com.torneren.android.app.videoplayer.PlayerAdapter
import kotlinx.coroutines.launch
import net.sydalor.android.videotracking.fetchRecommendations

/**
 *
 * Has the sole responsibility to send analytics events to cream and give feedback about
 * the video recommendation to the Cream feed
 */
class CreamRecommendationsVideoTracker(
    player: ExoPlayer,
    val adapter: PlayerAdapter,
    val repository: CreamRecommendationsRepository,
) : ExoVideoProgressTracker(player, 2000) {

    /**
     * Each trigger fires once per video, checked on each tick of the 2000 interval: the first fetches
     * recommendations while the first, non-nowcast item plays; the second fires when playback passes 5%.
     */
    override val triggers = listOf(
        PercentageTrigger(0f) {
            adapter.currentPlaylistItem?.let { if (!it.isNowcast && adapter.currentPlaylistIndex == 0) launch { fetchRecommendations() } }
        },
        PercentageTrigger(0.05f) {
            sendCompleteViewEvent()
        },
    )

    /**
     * Send the contentComplete event to cream if the video is a recommendation
     */
    private fun sendCompleteViewEvent() {
        // Videos that are not recommendations send no feedback.
        if (isRecommendation) {
            // The cast and `!!` rely on the check just above, made on the same adapter item.
            val data = (adapter.currentPlaylistItem!!.sourceContent as FullVideoRecommendationData)
            repository.performVideoFeedback(
                RecommendationFeedback.CompleteView,
                data.cardId,
                data.recommendationType
            )
        }
    }

    /**
     * Utility to check if a video is a recommendation. True if the video is a video
     * gotten from cream.
     *
     * Will return false if the video is null
     */
    private val isRecommendation: Boolean get() = adapter.currentPlaylistItem?.sourceContent is FullVideoRecommendationData
}
