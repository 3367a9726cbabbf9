/*
 * Bundles one raw recommendation with the share URL and thumbnail resolved for it.
 * VideoRecommendationMapper turns this bundle into a playlist item.
 */
package com.torneren.android.app.feature_cream

import com.elnefen.magnumapi.network.model.content.DetailContent
import com.elnefen.magnumapi.network.model.content.support.ImageStub
import com.torneren.android.cream_api.model.VideoRecommendation

data class FullVideoRecommendationData(
    val creamSourceData: VideoRecommendation,
    val shareUrl: String?,
    val thumbnail: ImageStub?,
    val recommendationType: VideoRecommendationType = VideoRecommendationType.CREAM_VIDEO,
) {
    var magnumData: DetailContent? = null

    /** The recommendation's card in the feed: the recommended video. */
    val cardId: String? get() = creamSourceData.coid?.toString()
}
