/*
 * Runs percentage- and remaining-time triggers against an ExoPlayer's progress, and gives
 * logging-only versions of the VideoProgressTracker callbacks for subclasses to extend. When a
 * check interval is given, a CountdownHelper is built with that delay. Its callback reads the
 * position and duration on the main thread and fires each unfired trigger whose threshold is met.
 * onVideoStarted stores the current item and clears every fired flag, so each trigger fires at
 * most once per item.
 */
package com.torneren.android.app.videoplayer.progresstracking

import androidx.media3.exoplayer.ExoPlayer
import com.torneren.android.app.utils.CountdownHelper
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.torneren.android.app.videoplayer.PlaybackInfo
import com.torneren.android.app.videoplayer.PlaylistItem
import com.torneren.android.app.videoplayer.VideoProgressTracker
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

abstract class ExoVideoProgressTracker(
    val player: ExoPlayer,
    checkInterval: Long? = null
) : VideoProgressTracker, CoroutineScope {

    open val triggers = emptyList<VideoProgressTrigger>()

    /**
     * Null when no check interval was passed; then triggers are never evaluated, and start and
     * stop only log.
     */
    private val countdownHelper: CountdownHelper?

    init {
        countdownHelper = checkInterval?.let {
            CountdownHelper(delayMs = it) {
                launch(Dispatchers.Main) {
                    // The callback reads triggers through its overridable getter when it runs, so
                    // it uses the subclass's list even though this init block runs before subclass
                    // properties are set.
                    processTriggers(triggers, getCurrentPlaybackInfo())
                }
            }
        }
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + CoroutineName(LOG_TAG)

    open var currenPlaylistItem: PlaylistItem? = null

    /**
     * Reads the player's position and duration on the main thread
     */
    private suspend fun getCurrentPlaybackInfo(): PlaybackInfo = withContext(Dispatchers.Main) {
        // ExoPlayer is read on the main thread, where trigger processing also runs.
        PlaybackInfo(player.isPlayingAd, player.isCurrentMediaItemDynamic, player.currentPosition, player.duration)
    }

    /**
     * Fires every trigger not yet fired whose percentage or remaining-time condition is met
     */
    private fun processTriggers(triggers: List<VideoProgressTrigger>, playbackInfo: PlaybackInfo) {
        // Progress is position divided by duration. For example, 30000 ms of 120000 ms gives 0.25,
        // which fires PercentageTrigger(0.25f) and any lower one, and timeLeft is then 90000.
        val progress = playbackInfo.currentPosition.toFloat() / playbackInfo.duration
        val timeLeft = playbackInfo.duration - playbackInfo.currentPosition
        triggers
            .filter { !it.wasTriggered }
            .filter {
                (it is PercentageTrigger && progress >= it.percentage) ||
                    (it is RemainingTimeTrigger && timeLeft <= it.timeLeftInMs)
            }
            .forEach { trigger ->
                trigger.wasTriggered = true
                // The flag is set before onTriggered runs, so a trigger stays marked as fired even
                // if its callback throws.
                Timber.tag(LOG_TAG).v("triggering $trigger")
                trigger.onTriggered()
            }
    }

    /**
     * Starts the time tracking by starting the [CountdownHelper]
     */
    override fun start() {
        Timber.tag(LOG_TAG).v("start")
        // Stopping first means a second call to start begins from a stopped helper.
        countdownHelper?.stop()
        countdownHelper?.start()
    }

    /**
     * Stops the time tracking by stopping the [CountdownHelper]
     */
    override fun stop() {
        Timber.tag(LOG_TAG).v("stop")
        countdownHelper?.stop()
    }

    override fun onPlayerReadyAndResumed() {
        Timber.tag(LOG_TAG).v("onPlayerReadyAndResumed")
    }

    override fun onPlayerReadyAndPaused() {
        Timber.tag(LOG_TAG).v("onPlayerReadyAndPaused")
    }

    override fun onSeek(fromTime: Long, toTime: Long) {
        Timber.tag(LOG_TAG).v("onSeek from $fromTime to $toTime")
    }

    override fun onVideoEnded(isAd: Boolean) {
        Timber.tag(LOG_TAG).v("onVideoEnded. isAd: $isAd")
    }

    override fun onVideoStarted(isAd: Boolean, playlistItem: PlaylistItem?) {
        Timber.tag(LOG_TAG).v("onVideoStarted. isAd: $isAd")
        currenPlaylistItem = playlistItem
        Timber.tag(LOG_TAG).v("resetRecords")
        // Clearing the flags lets every trigger fire again for the new item; subclasses call super
        // first, so currenPlaylistItem is set before they read it.
        for (trigger in triggers) {
            trigger.wasTriggered = false
        }
    }

    override fun onPlayPauseButtonClicked(play: Boolean) {
        Timber.tag(LOG_TAG).v("onPlayPauseButtonClicked. play: $play")
    }
}
