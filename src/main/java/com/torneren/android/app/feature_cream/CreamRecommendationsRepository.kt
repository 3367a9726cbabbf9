/*
 * Fetches video recommendations and turns them into playlist items. GetCREamUrl picks the endpoint
 * and the recommendation type, CreamRemoteDataSource fetches the raw list from that URL, and
 * ProcessVideoRecommendations maps it along the path for that type. A switched-off feature and a
 * failed fetch both come back as Either.Left rather than being thrown.
 */
package com.torneren.android.app.feature_cream

import com.elnefen.android.hub.Either
import com.elnefen.android.hub.error
import com.elnefen.android.hub.makeSafe
import com.elnefen.android.hub.value
import com.elnefen.android.hub.androidutils.miscellaneous.LOG_TAG
import com.torneren.android.app.videoplayer.PlaylistItem
import com.torneren.android.cream_api.CreamRemoteDataSource
import timber.log.Timber

class CreamRecommendationsRepository(
    private val getCREamUrl: GetCREamUrl,
    private val creamRemoteDataSource: CreamRemoteDataSource,
    private val processVideoRecommendations: ProcessVideoRecommendations
) {
    suspend fun getVideoRecommendations(): Either<Throwable, List<PlaylistItem>> {
        val config = getCREamUrl.execute()
        val url = config.url
        // A null URL is how GetCREamUrl reports that recommendations are switched off in config,
        // so no request is made.
        if (url == null) {
            Timber.tag(LOG_TAG).w("[VideoRecs] Video recommendations are disabled, skipping fetch")
            return Either.Left(IllegalStateException("Video recommendations are disabled"))
        }

        Timber.tag(LOG_TAG).d("[VideoRecs] Fetching recommendations from: $url (type: ${config.type.value})")
        return when (val result = creamRemoteDataSource.getRecommendations(url)) {
            is Either.Right -> {
                val recommendations = result.value.makeSafe()
                Timber.tag(LOG_TAG).d("[VideoRecs] Received ${recommendations.size} recommendations")
                // The type from config, not anything in the response, decides which mapping path
                // runs.
                processVideoRecommendations.execute(recommendations, config.type)
            }
            is Either.Left -> {
                Timber.tag(LOG_TAG).w(result.error, "[VideoRecs] Failed to fetch recommendations")
                result
            }
        }
    }

    /** Reports what the viewer did with a recommendation; there is no feedback service here, so it is logged. */
    fun performVideoFeedback(feedback: RecommendationFeedback, cardId: String?, type: VideoRecommendationType) {
        Timber.tag(LOG_TAG).d("[VideoRecs] feedback ${feedback.value} for card $cardId (type: ${type.value})")
    }
}
