/*
 * Provides an abstract fragment that owns an ExoPlayer, plays a Playlist one item at a time and
 * can put a Google IMA preroll in front of an item. loadMedia and playItemAtPlaylistIndex set
 * currentPlaylistIndex and call initializePlayer, which creates the player when needed and starts
 * playbackJob: it asks the subclass for a preroll tag, builds the content source, wraps it in an
 * AdsMediaSource when a tag exists, and prepares the player. The lifecycle callbacks release the
 * player on stop, and on pause unless picture-in-picture is active or expected, saving the play
 * flag and resume position, and rebuild it on resume. Ad events and ad load errors post
 * VideoStateEvents and drive the optional VideoProgressTracker, while PlayerUI supplies the view,
 * overlays and caption button.
 */
package com.torneren.android.app.videoplayer.fragment

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.media3.common.AdViewProvider
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Timeline
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.ima.ImaAdsLoader
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.media3.exoplayer.source.ads.AdsMediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.PlayerView

import com.google.ads.interactivemedia.v3.api.AdEvent
import com.torneren.android.app.R
import com.torneren.android.app.application.HTVFragment
import com.torneren.android.app.support.events.VideoStateEvent
import com.torneren.android.app.support.events.postEvent
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.torneren.android.app.videoplayer.CaptionPreferenceManager
import com.torneren.android.app.videoplayer.CustomControlsDispatcher
import com.torneren.android.app.videoplayer.CustomMediaSourceFactory
import com.torneren.android.app.videoplayer.ExoPlayerPlayerCallback
import com.torneren.android.app.videoplayer.PlayerAdapter
import com.torneren.android.app.videoplayer.PlayerEventListener
import com.torneren.android.app.videoplayer.Playlist
import com.torneren.android.app.videoplayer.PlaylistItem
import com.torneren.android.app.videoplayer.TrackSelectionHelper
import com.torneren.android.app.videoplayer.VideoProgressTracker
import com.torneren.android.app.videoplayer.ui.PlayerUI

import java.io.IOException

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

import net.sydalor.android.playerlambdas.PlayerEventLambda
import net.sydalor.android.playerlambdas.PlayerStateLambda
import timber.log.Timber

@UnstableApi
abstract class HTVBaseVideoPlayerFragment : HTVFragment(),
    AdEvent.AdEventListener,
    MediaSourceEventListener, PlayerAdapter {

    /**
     * Ad tag the current adsLoader was built for; wrapWithAdsMediaSource compares a new tag
     * against it to decide whether the loader can be reused, and releaseAdsLoader clears it.
     */
    protected var moduleAdTag: Uri? = null

    /** The exoplayer instance  */
    var player: ExoPlayer? = null

    /*** Google IMA ads loader for prerolls and midrolls  */
    protected var adsLoader: ImaAdsLoader? = null

    override var exoplayerCallback: ExoPlayerPlayerCallback? = null
    override var chromecastUrl: String? = null
    override var chromecastLiveUrl: String? = null

    /*** Factory to instantiate data source for media loading  */
    protected lateinit var mediaDataSourceFactory: DefaultDataSource.Factory

    /**
     * Used both to build the content source and, inside AdsMediaSource, to build the ad media
     * sources.
     */
    protected lateinit var mediaSourceFactory: CustomMediaSourceFactory

    /*** Video progress tracker to deliver video state events  */
    var videoProgressTracker: VideoProgressTracker? = null

    var trackSelectionHelper: TrackSelectionHelper? = null

    /**
     * The playlist being played; replaced by loadMedia and grown by appendItemsToPlaylist, with
     * currentPlaylistIndex pointing into its items.
     */
    var playlist: Playlist? = null

    /*** Saved flag to resume playback  */
    protected var shouldPlayWhenReady: Boolean = false

    /*** Playback error flag  */
    var hasError: Boolean = false

    // Handler for the media source event callbacks
    protected val handler = Handler()

    /**
     * Should be set to true upon onResume()
     * Should be set to false upon onPause()
     */
    protected var isFragmentResumed: Boolean = false

    /**
     * Supplied by the subclass; every view access here, including getPlayerView, goes through it,
     * so it must be usable from onCreateView onward.
     */
    abstract val playerUI: PlayerUI

    /**
     * The position-discontinuity action runs its lambda first and then onPositionDiscontinuity,
     * and a tracks change first applies the closed-caption track and then refreshes the caption
     * button, so the button reflects the new tracks.
     */
    protected val playerEventListener = PlayerEventListener(
        onMetadataAction = PlayerEventLambda(this, 0),
        onPlayerErrorAction = PlayerEventLambda(this, 1),
        onPositionDiscontinuityAction = { reason -> PlayerEventLambda(this, 2)(reason); onPositionDiscontinuity() },
        onPlayerStateChangedAction = { playWhenReady, state -> PlayerStateLambda(this, 0)(playWhenReady, state) },
        onTracksChangedAction = { player?.let { trackSelectionHelper?.setClosedCaptionsTrack(it) }; updateButtonsAndCaptionsVisibilities() }
    )

    /**
     * Notifies when the controller is shown or hidden
     */
    protected val controllerVisibilityListener: PlayerView.ControllerVisibilityListener =
        PlayerView.ControllerVisibilityListener { visibility ->
            if (visibility == View.VISIBLE) onControlsShown() else onControlsHidden()
        }

    /**
     * -1 means no item is selected, which makes getCurrentPlayingItem return null and stops
     * initializePlayer from loading anything.
     */
    override var currentPlaylistIndex: Int = -1
        protected set

    /*** Position to resume from if current item is partially watched  */
    var resumeWindowIndex: Int = -1

    /*** Timestamp to resume from if current item is partially watched  */
    var resumePositionMs: Long = C.TIME_UNSET

    /**
     * Holds the coroutine that fetches the preroll tag and loads media; pause and
     * playItemAtPlaylistIndex cancel it so a late lookup cannot load media afterward.
     */
    var playbackJob: Job? = null

    /*** Saves current playback position  */
    fun saveResumePosition() {
        // -1 matches C.INDEX_UNSET, which loadMediaSource reads as no resume position.
        resumeWindowIndex = player?.currentMediaItemIndex ?: -1
        // Clamped at zero, so a missing player or a negative content position resumes from the
        // start.
        resumePositionMs = maxOf(0L, player?.contentPosition ?: 0L)
    }

    abstract suspend fun getUnprocessedPrerollTag(
        currentPlaylist: Playlist,
        itemToPlay: PlaylistItem
    ): String?

    abstract suspend fun processAdTag(originalAdTag: String?): String?

    private val timelinePeriod = Timeline.Period()

    private fun onPositionDiscontinuity() {
        Timber.tag(LOG_TAG).d("AUTOADVANCE | onPositionDiscontinuity | currentWindowIndex = ${player?.currentMediaItemIndex} | oldPosition = ${player?.contentPosition}")

        player?.currentMediaItemIndex?.let { newWindowIndex ->
            Timber.tag(LOG_TAG)
                .d("AUTOADVANCE | onPositionDiscontinuity | newWindowIndex = $newWindowIndex")
            // Once playback moves to a different window, the saved offset belongs to the old item
            // and is dropped so a later reload does not seek the new item to it.
            if (resumeWindowIndex != C.INDEX_UNSET && resumeWindowIndex != newWindowIndex) {
                resumePositionMs = C.TIME_UNSET
            }

            // Do not reset the playlistItem while an ad is playing
            if (!isShowingAd() && newWindowIndex != currentPlaylistIndex) {
                // Just started a new playlist item. Store its PlaylistIndex
                currentPlaylist.getOrNull(newWindowIndex)?.let { nextItem ->
                    onAboutToShowNextVideoOverlay(nextItem)
                    onAboutToPlayNextVideo(nextItem)
                }
                // Updated only outside ads, so a preroll cannot move the index; the hooks above
                // run before the index changes.
                currentPlaylistIndex = newWindowIndex
            }

            Timber.tag(LOG_TAG).d(
                "AUTOADVANCE | onPositionDiscontinuity | newPlaylistIndex = $currentPlaylistIndex"
            )
            player?.currentPosition?.let { currentPosition ->
                Timber.tag(LOG_TAG).d(
                    "AUTOADVANCE | onPositionDiscontinuity | playing = (currentPosition = $currentPosition , newWindowIndex = $newWindowIndex)"
                )
                // A position of zero or less means the new item is starting from its beginning, so
                // the UI is told about it; a discontinuity inside an item (a seek) does not renew
                // the UI.
                if (currentPosition <= 0) {
                    getCurrentPlayingItem()?.let { playerUI.onNewPlaylistItem(it) }
                }
            }
        }
    }

    open fun onAboutToShowNextVideoOverlay(nextItem: PlaylistItem) {

    }

    open fun onAboutToPlayNextVideo(item: PlaylistItem) {

    }

    open fun onPlayerInstanceCreated(playerInstance: ExoPlayer) {
        // The tracker is built from the new instance passed in, because the player field is
        // assigned only after this callback returns.
        videoProgressTracker = buildVideoProgressTracker(playerInstance)
        videoProgressTracker?.start()
    }

    /**
     * Returning null leaves progress tracking off; the ad and lifecycle code checks the tracker
     * for null everywhere.
     */
    open fun buildVideoProgressTracker(playerInstance: ExoPlayer): VideoProgressTracker? {
        // Subclasses may build a VideoProgressTracker
        return null
    }

    // PlayerAdapter implementation and overrides
    override fun isPlaying(): Boolean = player?.playWhenReady ?: false

    override fun loadMedia(newPlaylist: Playlist) {
        // An empty playlist is ignored and the current one keeps playing.
        if (newPlaylist.items.isEmpty()) return
        this.playlist = newPlaylist
        // Index 0 is set before the UI gets the playlist, so the UI receives the new list after
        // the first item has started loading.
        playItemAtPlaylistIndex(0)
        playerUI.setPlaylist(currentPlaylist)
    }

    override fun toggleControlsAlwaysVisible(keepVisible: Boolean) {
        // A timeout of 0 keeps the controller visible
        getPlayerView()?.controllerShowTimeoutMs = when (keepVisible) {
            true -> 0
            false -> 5000
        }
    }

    override fun toggleControlsAlwaysInvisible(keepInvisible: Boolean) {
        // Turning the controller off also prevents it from being shown by touch.
        getPlayerView()?.useController = !keepInvisible
    }

    override fun showControls(show: Boolean) {
        when (show) {
            true -> getPlayerView()?.showController()
            else -> getPlayerView()?.hideController()
        }
    }

    /**
     * True only for a seekable item of known positive duration whose target stays inside it; with
     * contentPosition 10_000 and duration 60_000, an offset of -15_000 targets -5_000 and gives
     * false, while +30_000 targets 40_000 and gives true.
     */
    override fun canSeekBy(offset: Long): Boolean {
        val player = player ?: return false
        val targetPositionMs = player.contentPosition + offset
        // C.TIME_UNSET is negative, so an unknown duration fails the duration > 0 check.
        return player.isCurrentMediaItemSeekable
                && player.duration > 0
                && targetPositionMs < player.duration
                && targetPositionMs >= 0
    }

    override fun seekTo(positionMs: Long) {
        player?.seekTo(positionMs)
    }

    override val currentPosition: Long
        get() = player?.currentPosition ?: C.TIME_UNSET
    override val duration: Long
        get() = player?.duration ?: 0L
    override val currentPositionInPeriod: Long
        get() {
            val player = player ?: return 0L
            // timelinePeriod is a reused holder that getPeriod fills in; an empty timeline yields
            // no period and the offset falls back to 0.
            val period =
                player.currentTimeline.takeUnless { it.isEmpty }?.getPeriod(
                    player.currentPeriodIndex,
                    timelinePeriod
                )
            // Converts the window position to a period position: if the period starts 10_000 ms
            // into the window and the position is 25_000, the result is 15_000.
            return position - (period?.positionInWindowMs ?: 0L)

        }

    val position: Long
        get() = player?.currentPosition ?: 0L

    override fun resume() {
        // A load that pause() cancelled before the media was set starts again.
        if (playbackJob == null && player?.mediaItemCount == 0) initializePlayer()
        player?.playWhenReady = true
    }

    override fun pause() {
        // Cancelling the job stops a preroll lookup still in progress from loading media after the
        // pause; resume then starts the load again.
        player?.playWhenReady = false
        playbackJob?.cancel()
        playbackJob = null
    }

    override fun play() {
        player?.play()
    }

    override val currentPlaylist: List<PlaylistItem>
        get() = playlist?.items ?: emptyList()

    /**
     * Retrieves the current PlaylistItem.
     * Returns null if there is no active playlist item
     */
    override val currentPlaylistItem: PlaylistItem?
        get() = getCurrentPlayingItem()

    /**
     * Both -1 and an index past the end of the playlist give null.
     */
    fun getCurrentPlayingItem(): PlaylistItem? {
        // returns the playlistItem otherwise
        return if (currentPlaylistIndex == -1) null else playlist?.items?.getOrNull(
            currentPlaylistIndex
        )
    }

    /*** Initializes the video player with ads support  */
    fun initializePlayer() {
        // Runs under the fragment's lock, so two concurrent calls cannot both create a player.
        synchronized(this) {
            val playlist = playlist
            val context = context
            // Nothing happens unless the fragment is resumed, attached and has a non-empty
            // playlist, so calls made from onResume, refresh or playItemAtPlaylistIndex before
            // that are no-ops.
            if (!isFragmentResumed || playlist == null || playlist.items.isEmpty() || context == null) return

            if (player == null) {
                createPlayer(context)
            }

            // With no selected item the player is created but nothing is loaded.
            val currentPlayingItem = getCurrentPlayingItem() ?: return

            // The preroll tag is fetched first because it decides whether the content gets wrapped
            // for ads; a null media source means building failed and loading is skipped.
            playbackJob = launch(dispatchers.ui) {
                val adTag = getUnprocessedPrerollTag(playlist, currentPlayingItem)
                val mediaSource = buildMediaSource(currentPlayingItem, adTag) ?: return@launch
                loadMediaSource(mediaSource)
            }
        }
    }

    /**
     * Builds the media source of [playlistItem], wrapped for ads when an ad tag is given
     */
    private suspend fun buildMediaSource(playlistItem: PlaylistItem, adTag: String?): MediaSource? {
        Timber.tag(LOG_TAG).d("buildMediaSource for ${playlistItem.title}")
        return try {
            val mediaSource = mediaSourceFactory.createMediaSource(
                MediaItem.fromUri(Uri.parse(playlistItem.url ?: ""))
            )
            // The fragment can detach while the preroll lookup was suspended; the ads loader is
            // then released and nothing is loaded.
            if (context == null) {
                releaseAdsLoader()
                return null
            }
            wrapWithAdsMediaSource(requireContext(), mediaSource, adTag)
        } catch (e: Exception) {
            // Any failure while building marks the error and shows the error container; returning
            // null ends playbackJob without touching the player.
            Timber.tag(LOG_TAG).e(e, "buildMediaSource exception")
            hasError = true
            playerUI.toggleErrorContainer(true)
            null
        }
    }

    /**
     * Hands the media source to the player, resuming from the saved position if any
     */
    private fun loadMediaSource(mediaSource: MediaSource) {
        // A saved window index means the player was released mid-item; the seek is kept by passing
        // resetPosition false, otherwise the new source starts at its default position.
        val haveResumePosition = resumeWindowIndex != C.INDEX_UNSET
        if (haveResumePosition) {
            player?.seekTo(resumeWindowIndex, resumePositionMs)
        }
        player?.setMediaSource(mediaSource, /* resetPosition */ !haveResumePosition)
        player?.prepare()
        // Cleared only once the source is handed to the player, so a build failure keeps it set.
        hasError = false
    }

    /**
     * Wrap the media source with an ImaAdsLoader
     */
    private suspend fun wrapWithAdsMediaSource(
        context: Context,
        mediaSource: MediaSource,
        adTag: String?
    ): MediaSource {
        // A blank or null tag plays content without ads and drops any loader left from an earlier
        // tag.
        if (adTag.isNullOrBlank()) {
            Timber.tag(LOG_TAG)
                .d("No preroll tag provided, returning unwrapped media source")
            // Make sure to clean up any existing ads loader
            releaseAdsLoader()
            return mediaSource
        }

        // Save adTag to track changes
        val newAdTagUri = Uri.parse(adTag)
        // A different tag gets a new loader; the same tag reuses the loader built before.
        if (newAdTagUri != moduleAdTag) {
            // Create fresh ad loader for new ad tag
            releaseAdsLoader()
            moduleAdTag = newAdTagUri
        }

        Timber.tag(LOG_TAG).d("original adTag:\t$adTag")
        // The tag is processed after the loader decision, so moduleAdTag stores the raw tag and
        // only the request DataSpec uses the processed one.
        val formattedAdTag = processAdTag(adTag)
        Timber.tag(LOG_TAG).d("formatted adTag:\t$formattedAdTag")

        // Create fresh ad loader with the provided context
        if (adsLoader == null) {
            Timber.tag(LOG_TAG).d("createAdsLoader")
            // The IMA loader waits up to 12_000 ms for ad media to load, and reports ad events to
            // onAdEvent.
            adsLoader = ImaAdsLoader.Builder(context)
                .setMediaLoadTimeoutMs(12_000)
                .setFocusSkipButtonWhenAvailable(true)
                .setAdEventListener(this)
                .build()
        }

        // Return early if ad loader couldn't be created
        val loader = adsLoader ?: return mediaSource

        // Attach the player to the ad loader
        loader.setPlayer(player)

        // Ads render into the player view's overlay; requireNotNull throws if the view or overlay
        // is missing when IMA asks for it.
        val adContainer = object : AdViewProvider {
            override fun getAdViewGroup(): ViewGroup =
                requireNotNull(getPlayerView()?.overlayFrameLayout)
        }

        // The raw tag is the ads id, so the ad state is keyed by the tag that moduleAdTag tracks.
        return AdsMediaSource(
            mediaSource,
            DataSpec(Uri.parse(formattedAdTag ?: "")),
            adTag,
            mediaSourceFactory,
            loader,
            adContainer
        ).also {
            // Load errors of this source, including ad load failures, are delivered to onLoadError
            // on the fragment's handler.
            it.addEventListener(handler, this)
        }
    }

    /*** @return If the current Player exists and is Showing or Playing an AD.
     */
    override fun isShowingAd(): Boolean = player?.isPlayingAd ?: false

    override fun refresh() {
        initializePlayer()
    }

    /*** Releases the player  */
    override fun releasePlayer() {
        player?.let {
            // The play flag and position are saved before release so onResume and initializePlayer
            // can restore both.
            shouldPlayWhenReady = it.playWhenReady
            saveResumePosition()
            it.release()
            // Cleared so later calls see no player and initializePlayer builds a new one.
            player = null

            videoProgressTracker?.stop()
            videoProgressTracker = null

            trackSelectionHelper = null
        }
        // Runs even when no player existed, so the loader never keeps a released player.
        adsLoader?.setPlayer(null)
    }

    /*** Releases the ads loader and its resources */
    protected fun releaseAdsLoader() {
        Timber.tag(LOG_TAG).d("releaseAdsLoader")
        adsLoader?.let {
            it.release()
            adsLoader = null
            // Clearing the tag makes the next ad-tagged load build a new loader even for the same
            // tag.
            moduleAdTag = null
            // Removes ad views the released loader left in the overlay.
            getPlayerView()?.overlayFrameLayout?.removeAllViews()
        }
    }

    /**
     * Remove past playlist items and scrap anything in progress, just play [index]
     * from  [playlist]
     */
    override fun playItemAtPlaylistIndex(index: Int) {
        Timber.tag(LOG_TAG).d("playItemAtPlaylistIndex $index")
        // Set first, because initializePlayer loads whatever getCurrentPlayingItem returns.
        currentPlaylistIndex = index
        playbackJob?.cancel()
        playbackJob = null
        playerUI.togglePlaylistOverlay(false)
        // releasePlayer saves the old item's position and play flag, so both are overwritten right
        // after: the new item starts from its beginning and plays.
        releasePlayer()
        releaseAdsLoader()
        shouldPlayWhenReady = true
        resumeWindowIndex = C.INDEX_UNSET
        resumePositionMs = C.TIME_UNSET
        initializePlayer()
        getCurrentPlayingItem()?.let { playerUI.onNewPlaylistItem(it) }
    }

    override fun appendItemsToPlaylist(newItems: List<PlaylistItem>) {
        // With no playlist the call does nothing; otherwise items are appended after the existing
        // ones, e.g. 3 items plus 2 give 5, so current indexes stay valid.
        playlist = playlist?.copy(items = playlist?.items.orEmpty() + newItems) ?: return
    }

    override fun onAdEvent(adEvent: AdEvent) {
        // Progress events are frequent, so they are not logged
        if (adEvent.type != AdEvent.AdEventType.AD_PROGRESS) {
            Timber.tag(LOG_TAG).d("AdEvent: $adEvent")
        }

        when (adEvent.type) {
            // IMA asks to pause content when an ad starts; the tracker is told a video began with
            // ad scheduling on, and the playlist overlay is hidden so it does not cover the ad.
            AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> {
                Timber.tag(LOG_TAG).d("onAdStarted")
                postEvent(VideoStateEvent.OnVideoBeginEvent(true))
                videoProgressTracker?.onVideoStarted(
                    shouldScheduleAd = true,
                    playlistItem = getCurrentPlayingItem()
                )
                playerUI.togglePlaylistOverlay(false)
            }
            // Content resuming means the ad finished.
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> {
                handleAdEnded()
            }
            else -> {
                // No-op
            }
        }
    }

    /**
     * Only ad load failures are handled here; other load errors are left to the player's own error
     * path.
     */
    override fun onLoadError(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        // A failed ad load continues with the content
        if (error is AdsMediaSource.AdLoadException) {
            Timber.tag(LOG_TAG).e(null as Throwable?, "onAdLoadError")
            // A failed ad is treated as a finished one, so the tracker and listeners move on to
            // the content.
            handleAdEnded()
        }
    }

    open fun onControlsShown() {
    }

    open fun onControlsHidden() {
    }

    override fun onStop() {
        super.onStop()
        // Releasing in onStop also covers picture-in-picture, where onPause keeps the player.
        releasePlayer()
    }

    override fun onPause() {
        isFragmentResumed = false
        val isInPipMode = activity?.isInPictureInPictureMode == true
        // In picture-in-picture, or when it is about to start, the player keeps running; otherwise
        // it is released and its state saved.
        if (isInPipMode || isAutoEnterPipExpected()) {
            super.onPause()
        } else {
            releasePlayer()
            super.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        isFragmentResumed = true
        // A player still playing, e.g. coming back from picture-in-picture, is left as it is.
        if (player?.isPlaying == true) return

        initializePlayer()
        // Restores the flag releasePlayer saved; if initializePlayer created no player, this is
        // skipped.
        player?.playWhenReady = shouldPlayWhenReady
    }

    private val captionPreferenceManager: CaptionPreferenceManager by inject()

    override fun enableCaptions(doEnable: Boolean) {
        // The preference is stored even with no player, so the next player applies it through
        // updateButtonsAndCaptionsVisibilities.
        captionPreferenceManager.userWantsCaption = doEnable

        player?.let { player ->
            val playerView = getPlayerView()
            val subtitleView = playerView?.subtitleView
            subtitleView?.setUserDefaultTextSize()
            subtitleView?.setUserDefaultStyle()

            trackSelectionHelper?.setClosedCaptionsState(player, doEnable)
        }
    }

    override val volumePercentage: Int
        get() = player?.volume?.times(100)?.toInt() ?: 0

    override val isCaptionsEnabled: Boolean
        get() = captionPreferenceManager.userWantsCaption

    override val isShowingController: Boolean
        get() {
            val playerView = getPlayerView()
            return playerView?.isControllerFullyVisible ?: false
        }

    protected fun getPlayerView(): PlayerView? = playerUI.getExoplayerView()

    private fun createPlayer(context: Context) {
        Timber.tag(LOG_TAG).d("instantiateNewPlayer")
        // Hides any earlier error before the new player starts.
        playerUI.toggleErrorContainer(false)
        val trackSelector = DefaultTrackSelector(context)
        // The helper and the player share one track selector, so caption changes made by the
        // helper act on this player.
        trackSelectionHelper = TrackSelectionHelper(trackSelector)
        ExoPlayer.Builder(context)
            .setTrackSelector(trackSelector)
            .build().apply {
                // The second argument lets the player handle audio focus itself.
                setAudioAttributes(
                    androidx.media3.common.AudioAttributes.Builder()
                        .setUsage(C.USAGE_MEDIA)
                        .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
                        .build(), true
                )
                // Add playback state listener
                addAnalyticsListener(playerEventListener)

                getPlayerView()?.setPlayer(this)
                onPlayerInstanceCreated(this)
            }
            .also {
                // The player field is assigned only here, after setup and onPlayerInstanceCreated,
                // so code in those steps that reads the field still sees no player.
                it.playWhenReady = shouldPlayWhenReady
                player = it
            }
        // Runs after the field is set, so the caption button and preference are applied to the new
        // player.
        updateButtonsAndCaptionsVisibilities()
    }

    private fun handleAdEnded() {
        Timber.tag(LOG_TAG).d("onAdEnded")
        // The ad end is posted before the content start (false marks non-ad) so listeners see the
        // two in order.
        postEvent(VideoStateEvent.OnVideoEndedEvent(true))
        videoProgressTracker?.onVideoEnded(true)

        postEvent(VideoStateEvent.OnVideoBeginEvent(false))
        videoProgressTracker?.onVideoStarted(
            shouldScheduleAd = false,
            playlistItem = getCurrentPlayingItem()
        )
    }

    open fun onPlaylistEnded() {
        Timber.tag(LOG_TAG).d("onPlaylistEnded")
        // Resetting to -1 makes getCurrentPlayingItem return null until an item is selected again.
        currentPlaylistIndex = -1
        postEvent(VideoStateEvent.OnPlaylistEndedEvent())
    }

    open fun updateButtonsAndCaptionsVisibilities() {
        Timber.tag(LOG_TAG).v("updateButtonsAndCaptionsVisibilities")

        val isCCOn =
            player?.let { trackSelectionHelper?.isCaptionsEnabled(it) } ?: false

        // The button is enabled only when an English caption track is found, and checked when
        // captions are currently on.
        val hasEnglishCaptions =
            player?.let { trackSelectionHelper?.getEnglishCaptions(it) } != null

        playerUI.toggleCaptionsButton(
            enabled = hasEnglishCaptions,
            checked = isCCOn
        )

        // Reapplies the stored preference each time tracks change, so it survives new items and
        // new players.
        enableCaptions(isCaptionsEnabled)
    }

    fun restartPlaylist() {
        // The saved position is dropped but currentPlaylistIndex is kept, so the item at that
        // index loads from its start.
        resumeWindowIndex = C.INDEX_UNSET
        resumePositionMs = C.TIME_UNSET
        initializePlayer()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = playerUI.createView(inflater, container)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val context = requireContext()
        val dataSourceFactory = DefaultDataSource.Factory(
            context,
            DefaultHttpDataSource.Factory().apply {
                // Requests carry a user agent built from the app name, time out after 20_000 ms to
                // connect or read, and may follow redirects between http and https.
                setUserAgent(Util.getUserAgent(context, getString(R.string.app_name)))
                setConnectTimeoutMs(20_000)
                setReadTimeoutMs(20_000)
                setAllowCrossProtocolRedirects(true)
            }
        )

        mediaDataSourceFactory = dataSourceFactory
        mediaSourceFactory = CustomMediaSourceFactory(dataSourceFactory)
        // A fresh fragment starts playing as soon as media is ready.
        shouldPlayWhenReady = true
        // The retained fragment keeps the player, playlist and resume fields across configuration
        // changes.
        retainInstance = true
    }

    override fun onDestroy() {
        // The ads loader is released while the view still exists, so its overlay views can be
        // removed before the UI is destroyed.
        releaseAdsLoader()
        super.onDestroy()
        playerUI.destroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        getPlayerView()?.run {
            // Focus goes to the player view so its controller can get key input.
            requestFocus()
            setControllerVisibilityListener(controllerVisibilityListener)
            // A null player leaves the view without one. Play/pause and seeks reach the tracker.
            setPlayer(this@HTVBaseVideoPlayerFragment.player?.let {
                CustomControlsDispatcher(
                    it,
                    onPlayPauseClickedAction = PlayerEventLambda(this@HTVBaseVideoPlayerFragment, 3),
                    onSeekAction = { from, to -> PlayerStateLambda(this@HTVBaseVideoPlayerFragment, 1)(from, to) }
                )
            })
        }
        // The UI is readied before it is given the playlist, which may be empty if no media was
        // loaded yet.
        playerUI.onViewReady(view)
        playerUI.setPlaylist(currentPlaylist)
    }
}
