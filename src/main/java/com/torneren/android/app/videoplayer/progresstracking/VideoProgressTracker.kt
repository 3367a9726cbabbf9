/*
 * Fires one-shot progress triggers for video content that is neither live nor an ad. When built
 * with a check interval, a CountdownHelper is given that interval and
 * getPlaybackInfoAndCheckTriggers as its callback. Each callback reads player state on the main
 * thread, then fires on the default dispatcher any trigger whose percentage or remaining-time
 * threshold has been reached. A trigger's wasTriggered flag keeps it from firing again until
 * onVideoStarted clears every flag. Subclasses supply the triggers and may override the lifecycle
 * and player-event hooks.
 */
package com.torneren.android.app.videoplayer.progresstracking

import com.google.android.exoplayer2.ExoPlayer
import com.torneren.android.app.utils.CountdownHelper
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

abstract class VideoProgressTracker(val player: ExoPlayer, checkInterval: Long? = null) : CoroutineScope {

    /**
     * With no check interval there is no helper, so start and stop only log and triggers are never
     * checked.
     */
    private val countdownHelper: CountdownHelper? = if (checkInterval != null) {
        CountdownHelper(null, checkInterval, ::getPlaybackInfoAndCheckTriggers)
    } else {
        null
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + CoroutineName(LOG_TAG)

    open val triggers: List<VideoProgressTrigger> = listOf()

    open fun start() {
        Timber.tag(LOG_TAG).v("start")

        countdownHelper?.stop()
        countdownHelper?.start()
    }

    open fun stop() {
        Timber.tag(LOG_TAG).v("stop")

        countdownHelper?.stop()
    }

    open fun onVideoStarted(isAd: Boolean) {
        Timber.tag(LOG_TAG).v("onVideoStarted. isAd: $isAd")

        // Clearing the flags here lets each trigger fire once more for the new video.
        resetRecords()
    }

    open fun onVideoEnded(isAd: Boolean) {
        Timber.tag(LOG_TAG).v("onVideoEnded. isAd: $isAd")
    }

    private fun resetRecords() {
        Timber.tag(LOG_TAG).v("resetRecords")

        triggers.forEach { trigger -> trigger.wasTriggered = false }
    }

    private fun getPlaybackInfoAndCheckTriggers(secondsTicked: Int) {

        // player state is read on the main thread, triggers are checked off it
        launch(Dispatchers.Default) {
            val playbackInfo = getCurrentPlaybackInfo()

            // A zero or negative duration would make the progress ratio meaningless, and position
            // 0 means nothing has played yet, so such samples are skipped.
            if (
                !playbackInfo.isLive &&
                !playbackInfo.isPlayingAd &&
                playbackInfo.duration > 0 &&
                playbackInfo.currentPosition > 0
            ) {

                processTriggers(triggers, playbackInfo)
            }
        }
    }

    protected suspend fun getCurrentPlaybackInfo() = withContext(Dispatchers.Main) {
        PlaybackInfo(
            player.isPlayingAd,
            player.isCurrentWindowDynamic,
            player.contentPosition,
            player.contentDuration
        )
    }

    private fun processTriggers(triggers: List<VideoProgressTrigger>, playbackInfo: PlaybackInfo) {

        // Progress is a fraction, so percentage thresholds use the 0 to 1 scale: at 45000 of 60000
        // ms, progress is 0.75 and 15000 ms remain, which fires both a 0.75 PercentageTrigger and
        // a 20000 ms RemainingTimeTrigger.
        val progressInDecimal = playbackInfo.currentPosition.toFloat() / playbackInfo.duration.toFloat()
        val timeRemainingInMs = (playbackInfo.duration - playbackInfo.currentPosition)

        // fire each not yet fired trigger whose progress or remaining time threshold has been reached
        triggers
            .filter { !it.wasTriggered }
            .filter {
                (it is PercentageTrigger && progressInDecimal >= it.percentage)
                        || (it is RemainingTimeTrigger && timeRemainingInMs <= it.timeLeftInMs)
            }
            .forEach {
                // The flag is set before onTriggered, so a callback that throws still counts as
                // fired.
                it.wasTriggered = true

                Timber.tag(LOG_TAG).v("triggering $it")
                it.onTriggered()
            }
    }

    open fun onSeek(fromTime: Long, toTime: Long) {

        Timber.tag(LOG_TAG).v("onSeek from $fromTime to $toTime")
    }

    open fun onPlayPauseButtonClicked(play: Boolean) {
        Timber.tag(LOG_TAG).v("onPlayPauseButtonClicked. play: $play")
    }

    open fun onPlayerReadyAndResumed() {
        Timber.tag(LOG_TAG).v("onPlayerReadyAndResumed")
    }

    open fun onPlayerReadyAndPaused() {
        Timber.tag(LOG_TAG).v("onPlayerReadyAndPaused")
    }
}
