/*
 * Snapshot of playback state: ad or live status, position and duration.
 */
package com.torneren.android.app.videoplayer

data class PlaybackInfo(
    val isPlayingAd: Boolean,
    val isLive: Boolean,
    val currentPosition: Long,
    val duration: Long
)
