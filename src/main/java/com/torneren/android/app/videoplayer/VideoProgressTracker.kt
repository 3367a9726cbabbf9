package com.torneren.android.app.videoplayer

/** Told of playback progress and player actions, e.g. for analytics. */
interface VideoProgressTracker {
    fun start() {}
    fun stop() {}
    fun onPlayerReadyAndResumed() {}
    fun onPlayerReadyAndPaused() {}
    fun onSeek(fromTime: Long, toTime: Long) {}
    fun onVideoEnded(isAd: Boolean) {}
    fun onVideoStarted(shouldScheduleAd: Boolean, playlistItem: PlaylistItem?) {}
    fun onPlayPauseButtonClicked(play: Boolean) {}
}
