/*
 * Lets screens drive a player fragment without knowing its class, since
 * CoreVideoPlayerFragmentProvider returns it as a PlayerAdapter. Screens give it content through
 * loadContent or a Playlist through loadMedia, then steer playback with the methods and read its
 * state from the properties. Progress callbacks go out to VideoProgressTracker instances, and ID3
 * user text goes to exoplayerCallback.
 */
package com.torneren.android.app.videoplayer

import com.elnefen.magnumapi.network.model.content.DetailContent

/** What the screens ask of a player fragment: loading, playback, controls, playlist, PiP and tracking. */
interface PlayerAdapter {
    /**
     * Null leaves the user text with no listener.
     */
    var exoplayerCallback: ExoPlayerPlayerCallback?
    var chromecastUrl: String?
    var chromecastLiveUrl: String?
    val currentPlaylistIndex: Int
    val currentPlaylist: List<PlaylistItem>
    val currentPlaylistItem: PlaylistItem?
    val currentPosition: Long
    val duration: Long
    val currentPositionInPeriod: Long
    val volumePercentage: Int
    val isCaptionsEnabled: Boolean
    val isShowingController: Boolean

    fun loadContent(data: DetailContent)
    fun loadMedia(newPlaylist: Playlist)
    /**
     * The index counts into currentPlaylist, the same list that currentPlaylistIndex refers to.
     */
    fun playItemAtPlaylistIndex(index: Int)
    fun appendItemsToPlaylist(newItems: List<PlaylistItem>)
    fun isPlaying(): Boolean
    fun isShowingAd(): Boolean
    fun play()
    fun pause()
    fun resume()
    fun refresh()
    fun releasePlayer()
    fun canSeekBy(offset: Long): Boolean
    fun seekTo(positionMs: Long)
    fun showControls(show: Boolean)
    fun toggleControlsAlwaysVisible(keepVisible: Boolean)
    fun toggleControlsAlwaysInvisible(keepInvisible: Boolean)
    fun enableCaptions(doEnable: Boolean)

    var trackFirebaseAnalytics: Boolean
    var enableCreamRecommendations: Boolean
    /**
     * Each added tracker receives the VideoProgressTracker callbacks, and
     * removeVideoProgressTracker takes it back out.
     */
    fun addVideoProgressTracker(tracker: VideoProgressTracker)
    fun removeVideoProgressTracker(tracker: VideoProgressTracker)

    var enablePip: Boolean
    var onPipClicked: (() -> Unit)?
    var onPlaybackStateChanged: ((isPlaying: Boolean) -> Unit)?
    var isAutoEnterPipEnabled: Boolean
    fun canUsePip(): Boolean
    fun isAutoEnterPipExpected(): Boolean
}
