/*
 * Base player fragment that turns content details into a playlist and builds the preroll ad tag
 * for each item. Content can be loaded by id through the repository, which then hands the details
 * to the DetailContent overload for mapping and playback. For recommendation items, details are
 * fetched and written into the item's FullVideoRecommendationData, and the preroll tag is read
 * from that data's meta with the user's CCPA opt-out flag. processAdTag then adds an artid query
 * parameter, Amazon bidding parameters and OpenWrap bidding parameters, in that order. Each
 * bidding stage falls back to its input tag when its fetch fails.
 */
package com.torneren.android.app.videoplayer.fragment

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import com.elnefen.android.hub.Either
import com.elnefen.android.hub.error
import com.elnefen.android.hub.onFailure
import com.elnefen.android.hub.onSuccess
import com.elnefen.android.hub.value
import com.elnefen.magnumapi.network.model.content.Content
import com.elnefen.magnumapi.network.model.content.DetailContent
import com.torneren.android.app.ads_analytics.addQueryParameters
import com.torneren.android.app.ads_analytics.formatAdTagCustParams
import com.torneren.android.app.ccpa.CCPARepository
import com.torneren.android.app.domain.ContentRepository
import com.torneren.android.app.feature_cream.FullVideoRecommendationData
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.torneren.android.app.videoplayer.AmazonPrerollParamsFetcher
import com.torneren.android.app.videoplayer.DetailContentMapper
import com.torneren.android.app.videoplayer.Playlist
import com.torneren.android.app.videoplayer.PlaylistItem
import com.torneren.android.app.videoplayer.openwrap.OpenWrapPrerollParamsFetcher
import com.torneren.android.feature_nowcast.domain.getProperPrerollTag
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import timber.log.Timber

@OptIn(UnstableApi::class)
abstract class HTVContentVideoPlayerFragment : HTVBaseVideoPlayerFragment() {
    private val ccpaRepository by inject<CCPARepository>()
    override suspend fun getUnprocessedPrerollTag(
        currentPlaylist: Playlist,
        itemToPlay: PlaylistItem
    ): String? {

        // Recommendation items take their tag from their own fetched details; other items use the
        // playlist's tag.
        return if (itemToPlay.isRecommendation) {
            getRecommendationPrerollTag(itemToPlay)
        } else {
            currentPlaylist.prerollTag
        }
    }

    private val contentRepository by inject<ContentRepository>()
    private val amazonPrerollParamsFetcher by inject<AmazonPrerollParamsFetcher>()

    private val openWrapPrerollParamsFetcher by inject<OpenWrapPrerollParamsFetcher>()
    private val detailContentMapper by lazy { get<DetailContentMapper>() }
    /**
     * The spinner is shown before the request; success passes the details to the DetailContent
     * overload and failure shows the error container.
     */
    fun loadContent(coid: Int) {
        playerUI.toggleLoadingSpinner(true)
        launch {
            contentRepository.getContentDetails(coid)
                .onSuccess { loadContent(it) }
                .onFailure { playerUI.toggleErrorContainer(true) }
        }
    }

    override fun loadContent(data: DetailContent) {
        // The view width is passed as null if the fragment's view does not exist yet.
        val playlist = detailContentMapper.map(
            data,
            view?.width,
        )
        // An empty playlist shows the error and stops before the hook or loadMedia are called;
        // otherwise a previous error is hidden.
        if (playlist.items.isEmpty()) {
            playerUI.toggleErrorContainer(true)
            return
        } else {
            playerUI.toggleErrorContainer(false)
        }
        onDetailContentFetchedAndAboutToPlay(data)
        loadMedia(playlist)
    }

    private suspend fun appendAmazonParams(original: String?): String? {
        // On success the Amazon params are merged into the tag with formatAdTagCustParams; on
        // failure the warning is logged and the tag is returned unchanged, so playback still gets
        // a tag.
        return when (val amazonParamsEither = amazonPrerollParamsFetcher.fetch()) {
            is Either.Right -> {
                val custParams = amazonParamsEither.value
                // Timber.tag sets the tag only for the next log call, so it is repeated before
                // each log.
                Timber.tag(LOG_TAG)
                Timber.d("Got Amazon bidding cust params: $custParams")
                formatAdTagCustParams(original, custParams)
            }

            is Either.Left -> {
                val error = amazonParamsEither.error
                Timber.tag(LOG_TAG)
                Timber.w(error, "Failed to get Amazon bidding cust params")
                original
            }
        }
    }

    private suspend fun appendOpenWrapParams(original: String?): String? {
        return when (val openWrapParamsEither = openWrapPrerollParamsFetcher.execute()) {
            is Either.Right -> {
                val params = openWrapParamsEither.value
                // An empty result returns the tag as is rather than formatting it with no params.
                if (params.isEmpty()) {
                    Timber.tag(LOG_TAG)
                    Timber.d("got empty OpenWrap bidding params")
                    return original
                }
                Timber.tag(LOG_TAG)
                Timber.d("got OpenWrap bidding params:\t$params")
                formatAdTagCustParams(original, params)
            }

            is Either.Left -> {
                val error = openWrapParamsEither.error
                Timber.tag(LOG_TAG)
                Timber.w(error, "Failed to get OpenWrap bidding cust params")
                original
            }
        }
    }

    override suspend fun processAdTag(originalAdTag: String?): String? {
        return applyPrerollBiddingParams(this, originalAdTag)
    }

    /**
     * Each stage takes the previous stage's output. With a Content item whose coid is 42, artid=42
     * is added first, then the Amazon and OpenWrap params. Items of other source types get an
     * empty artid. If no item is playing or the tag is null, the original tag goes into the
     * bidding stages unchanged.
     */
    private suspend fun applyPrerollBiddingParams(
        fragment: HTVContentVideoPlayerFragment, originalTag: String?
    ): String? {
        val playlistItem = fragment.getCurrentPlayingItem()
        val prerollTag =
            playlistItem?.let {
                val sourceContent = it.sourceContent
                originalTag?.let { tag -> addQueryParameters(
                    tag, mutableMapOf(
                        "artid" to when (sourceContent) {
                            is Content -> sourceContent.coid.toString()
                            is FullVideoRecommendationData -> sourceContent.creamSourceData.coid.toString()
                            else -> ""
                        },
                    ),
                ) }
            } ?: originalTag
        val withAmazonParams = fragment.appendAmazonParams(
            prerollTag,
        )
        Timber.tag(fragment.LOG_TAG)
        Timber.d("prerollWithAmazonParams:\t$withAmazonParams")
        val withOpenWrapParams = fragment.appendOpenWrapParams(
            withAmazonParams,
        )
        Timber.tag(fragment.LOG_TAG)
        Timber.d("prerollWithOpenWrapAndAmazonParams:\t$withOpenWrapParams")
        return withOpenWrapParams
    }

    override fun onAboutToShowNextVideoOverlay(nextItem: PlaylistItem) {
        // Fetches the next recommendation's details while the overlay is shown, so its data is
        // filled before that item plays.
        launch {
            fetchRecommendationDetails(nextItem)
        }
    }

    private suspend fun getRecommendationPrerollTag(playlistItem: PlaylistItem): String? {
        // Must run before reading magnumData, since the fetch is what fills it.
        fetchRecommendationDetails(playlistItem)
        val magnumData = playlistItem.sourceContent as? FullVideoRecommendationData
        val hasUserOptedOutOfSale = ccpaRepository.hasUserOptedOutOfSale()
        // Null when the item is not a recommendation or its data or meta is missing.
        val prerollTag = magnumData
            ?.magnumData?.meta?.let { meta ->
                meta.getProperPrerollTag(hasUserOptedOutOfSale)
            }
        return prerollTag
    }

    /**
     * Called before a fetched detail content starts playing; does nothing by default.
     */
    open fun onDetailContentFetchedAndAboutToPlay(content: DetailContent) {}
    /**
     * Returns without a request for non-recommendation items or items with no id. A failed fetch
     * is only logged and leaves magnumData as it was.
     */
    private suspend fun fetchRecommendationDetails(playlistItem: PlaylistItem) {
        val recommendation =
            playlistItem.sourceContent as? FullVideoRecommendationData
                ?: return
        val id = playlistItem.id ?: return
        contentRepository.getContentDetails(id).onSuccess {
            addDetailContentToPlaylist(
                id,
                recommendation,
                it,
            )
        }.onFailure {
            onRecommendationFetchFailure(
                it,
            )
        }
    }

    /** The recommendation's playlist item carries the fetched details from now on (meta, preroll tag). */
    private fun addDetailContentToPlaylist(id: Int, recommendation: FullVideoRecommendationData, content: DetailContent) {
        Timber.tag(LOG_TAG).d("recommendation $id details fetched")
        // Writes into the recommendation object held by the playlist item, which
        // getRecommendationPrerollTag reads.
        recommendation.magnumData = content
    }

    private fun onRecommendationFetchFailure(error: Throwable) {
        Timber.tag(LOG_TAG).w(error, "Failed to fetch recommendation details")
    }
}
