package net.sydalor.android.videotracking

import com.torneren.android.app.videoplayer.progresstracking.ExoVideoProgressTracker

/**
 * Checks if any trigger should fire at the current video playback progress.
 */
internal suspend fun ExoVideoProgressTracker.checkProgressTriggers() {
    val playbackInfo = getCurrentPlaybackInfo()
    // Skips live streams, ads, non-positive durations and a zero or negative position, so triggers
    // see only positive progress.
    if (!playbackInfo.isLive && !playbackInfo.isPlayingAd && playbackInfo.duration > 0 && playbackInfo.currentPosition > 0L) {
        triggers.processTriggers(playbackInfo)
    }
}
