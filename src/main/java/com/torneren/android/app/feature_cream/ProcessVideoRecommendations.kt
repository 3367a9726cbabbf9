/*
 * Turns fetched recommendations into playlist items along one of two paths chosen by
 * VideoRecommendationType. For CREAM_VIDEO it requests a custom feed for the recommendations'
 * coids and takes each item's share URL and thumbnail from the matching feed unit. For BLUECONIC
 * it takes both straight from the response. Either way each recommendation is wrapped in
 * FullVideoRecommendationData and passed to the mapper, and items the mapper returns null for are
 * dropped.
 */
package com.torneren.android.app.feature_cream

import com.elnefen.android.hub.Either
import com.elnefen.android.hub.map
import com.elnefen.android.hub.androidutils.miscellaneous.LOG_TAG
import com.elnefen.magnumapi.network.model.content.support.ImageStub
import com.elnefen.magnumapi.network.model.unit.FeedUnit
import com.elnefen.magnumapi.network.model.unit.StoryUnit
import com.elnefen.magnumapi.network.model.unit.TopStoryUnit
import com.torneren.android.app.domain.ContentRepository
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import com.torneren.android.app.videoplayer.PlaylistItem
import com.torneren.android.cream_api.model.VideoRecommendation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

class ProcessVideoRecommendations(
    private val dispatchers: CoroutineDispatcherProvider,
    private val contentRepository: ContentRepository,
    val mapper: VideoRecommendationMapper,
): CoroutineScope {
    /**
     * The context is lazy, so dispatchers is read only on first use of the scope. SupervisorJob
     * keeps one failed child from cancelling the others.
     */
    override val coroutineContext: CoroutineContext by lazy { dispatchers.mainImmediate + SupervisorJob() }

    companion object {
        /**
         * Only StoryUnit (through its media) and TopStoryUnit (through its story) yield a coid.
         * Every other unit yields null and so never matches a recommendation.
         */
        fun extractCoid(unit: FeedUnit): Int? = when (unit) {
            is StoryUnit -> unit.media?.coid
            is TopStoryUnit -> unit.story?.coid
            else -> null
        }
    }

    /**
     * Maps recommendations to playlist items.
     * CREAM path: resolves share URL + thumbnail from the Magnum custom feed
     * BLUECONIC path: uses preview image and social share URL directly from the response
     */
    suspend fun execute(
        recommendationData: List<VideoRecommendation>,
        recommendationType: VideoRecommendationType = VideoRecommendationType.CREAM_VIDEO
    ): Either<Throwable, List<PlaylistItem>> {
        Timber.tag(LOG_TAG).d("[VideoRecs] Processing ${recommendationData.size} recommendations (type: ${recommendationType.value})")

        // The when is exhaustive over the enum, so a new type will not compile until it gets a
        // branch here.
        return when (recommendationType) {
            VideoRecommendationType.CREAM_VIDEO -> enrichWithMagnumFeed(recommendationData, recommendationType)
            VideoRecommendationType.BLUECONIC -> {
                Timber.tag(LOG_TAG).d("[VideoRecs] blueconic: Using preview_image and social_share_url directly from response (skipping Magnum query)")
                val recommendationList = recommendationData
                    .mapNotNull { recommend ->
                        val fullData = FullVideoRecommendationData(
                            creamSourceData = recommend,
                            shareUrl = recommend.socialShareUrl,
                            thumbnail = recommend.previewImage?.let { imageUrl ->
                                ImageStub(imageUrl)
                            },
                            recommendationType = recommendationType
                        )
                        // This path never fails: it always returns Right, possibly with an empty
                        // list.
                        mapper.map(fullData)
                    }
                Either.Right(recommendationList)
            }
        }
    }

    private suspend fun enrichWithMagnumFeed(
        recommendationData: List<VideoRecommendation>,
        recommendationType: VideoRecommendationType
    ): Either<Throwable, List<PlaylistItem>> {
        Timber.tag(LOG_TAG).d("[VideoRecs] cream_video: Fetching Magnum custom feed for enrichment (shareUrl + thumbnail)")
        val coids = recommendationData
            .mapNotNull { it.coid }
        // A failed feed request makes the whole result a Left, and no recommendation is mapped.
        return contentRepository.getCustomFeed(coids)
            .map { feed ->
                val contentList = feed.units
                // Output order follows recommendationData, not the feed. The first unit with an
                // equal coid wins, and a recommendation absent from the feed gets nulls. For
                // example, coids [5, 9] with a feed holding only 9 leave 5 without a share URL or
                // thumbnail.
                recommendationData.mapNotNull { recommend ->
                    val data = FullVideoRecommendationData(
                        creamSourceData = recommend,
                        shareUrl = recommend.coid?.let { coid ->
                            contentList.find { extractCoid(it) == coid }
                                ?.takeIf { it is StoryUnit || it is TopStoryUnit }
                                ?.getShareUrl()
                        },
                        thumbnail = recommend.coid?.let { coid ->
                            contentList.find { extractCoid(it) == coid }
                                ?.getThumbnail()
                        },
                        recommendationType = recommendationType,
                    )
                    mapper.map(data)
                }
            }
    }
}
