/*
 * Reports video plays, pauses and resets to the Velledex wrapper for the current playlist item of
 * a PlayerAdapter. No check interval is passed, so the base class creates no countdown, no
 * progress triggers run, and all reporting happens in the overridden callbacks. A play is tracked
 * on start and on resume by dispatching on the source content type to the DetailContent or
 * NowcastData handler. The video is reset on stop and when non-ad content ends.
 */
package com.torneren.android.app.videoplayer.progresstracking

import androidx.media3.exoplayer.ExoPlayer
import com.elnefen.magnumapi.network.model.content.DetailContent
import com.elnefen.magnumapi.network.model.content.Video
import com.elnefen.magnumapi.network.model.data.NowcastData
import com.torneren.android.app.ads_analytics.VelledexWrapper
import com.torneren.android.app.application.appconfig.AppConfigManager
import com.torneren.android.app.utils.HtvDateUtils
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.torneren.android.app.videoplayer.PlayerAdapter
import com.velledex.parselyandroid.VelledexVideoMetadata
import timber.log.Timber

class VelledexAnalyticsVideoTracker(
    player: ExoPlayer,
    val adapter: PlayerAdapter,
    private val appConfigManager: AppConfigManager,
) : ExoVideoProgressTracker(player) {

    /**
     * Utility function to track the correct play (nowcast video or full video)
     */
    fun trackCurrentPlay() {
        // Any other source content, or no current item, tracks nothing.
        when (val sourceContent = adapter.currentPlaylistItem?.sourceContent) {
            is DetailContent -> { trackVideoPlay(sourceContent) }
            is NowcastData -> { trackNowcastPlay(sourceContent) }
            else -> {}
        }
    }

    override fun onPlayerReadyAndPaused() {
        super.onPlayerReadyAndPaused()
        VelledexWrapper.trackVideoPause()
    }

    override fun onPlayerReadyAndResumed() {
        super.onPlayerReadyAndResumed()
        trackCurrentPlay()
    }

    override fun onVideoEnded(isAd: Boolean) {
        super.onVideoEnded(isAd)
        if (!isAd) {
            VelledexWrapper.resetVideo()
        }
    }

    override fun start() {
        super.start()
        trackCurrentPlay()
    }

    override fun stop() {
        // The reset is sent before super.stop halts the base tracking.
        VelledexWrapper.resetVideo()
        super.stop()
    }

    /**
     * Fires the velledex events for a nowcast play
     */
    fun trackNowcastPlay(nowcast: NowcastData) {
        val config = appConfigManager.appConfig
        val domain = config?.domain
        val videoUrl = if (config == null || domain == null) {
            null
        } else {
            "$domain/nowcast"
        }

        // Keeps everything before the last slash of the stream; for example, "a/b/index.m3u8"
        // gives "a/b", and a stream without a slash is used whole.
        val videoId = nowcast.stream?.substringBeforeLast("/")

        // Without a configured domain or a stream the play cannot be identified, so it is logged
        // and skipped.
        if (videoUrl.isNullOrBlank() || videoId.isNullOrBlank()) {
            Timber.tag(LOG_TAG).e(null as Throwable?, "Tried to track nowcast play but could not get a valid url or video id.")
            return
        }

        // Only the id and program title are known for a nowcast, and duration is the fixed value
        // 1800.
        val metadata = VelledexVideoMetadata(
            authors = null,
            videoId = videoId,
            section = null,
            tags = null,
            thumbUrl = null,
            title = nowcast.programTitle,
            pubDate = null,
            duration = 1800
        )
        VelledexWrapper.trackVideoPlay(videoUrl, metadata)
    }

    /**
     * Fires the velledex events for a full video play
     */
    fun trackVideoPlay(content: DetailContent) {
        val videoUrl = content.shareUrl
        // Only Video content carries a duration; other DetailContent reports 0, as does a null
        // duration below.
        val videoDuration = if (content is Video) { content.duration } else 0
        if (
            videoUrl.isNullOrBlank()
        ) {
            Timber.tag(LOG_TAG).e(null as Throwable?, "Tried to track play, but content's url is blank or null. coid: ${content.coid}")
            return
        }

        val pubDate = content.pubDate?.let { HtvDateUtils.getCalendarFromDate(it) }
        // Collections are split on both encoded and plain commas; for example,
        // "news%2Csport,local" gives [news, sport, local].
        val categories = content.meta?.allCollections?.split("%2C", ",")?.toTypedArray()?.let { arrayListOf(*it) }
        val authorNames = content.author?.name?.let { arrayListOf(it) }
        val videoMetadata = VelledexVideoMetadata(
            authors = authorNames,
            videoId = content.coid.toString(),
            section = content.meta?.section,
            tags = categories,
            thumbUrl = content.image?.crops?.get("thumb")?.url,
            title = content.title,
            pubDate = pubDate,
            duration = videoDuration ?: 0
        )
        VelledexWrapper.trackVideoPlay(videoUrl, videoMetadata)
    }
}
