/*
 * Holds a snapshot of player state: ad playback, live status, current position and duration.
 */
package com.torneren.android.app.videoplayer.progresstracking

data class PlaybackInfo(
    val isPlayingAd: Boolean,
    val isLive: Boolean,
    val currentPosition: Long,
    val duration: Long
)
