/*
 * Hands each VideoProgressTracker callback on to a fixed list of trackers, so one
 * ExoVideoProgressTracker bound to the player can feed several consumers.
 */
package com.torneren.android.app.videoplayer.progresstracking

import androidx.media3.exoplayer.ExoPlayer
import com.torneren.android.app.videoplayer.PlaylistItem
import com.torneren.android.app.videoplayer.VideoProgressTracker

/** Hands every player callback on to each of its trackers, in order. */
class CompositeVideoTracker(
    player: ExoPlayer,
    private val trackers: List<VideoProgressTracker>
) : ExoVideoProgressTracker(player) {

    /**
     * The forEach has no try/catch, so an exception in one tracker stops the loop and the trackers
     * after it miss that callback; the same holds for every method here.
     */
    override fun start() = trackers.forEach { it.start() }

    override fun stop() = trackers.forEach { it.stop() }

    override fun onPlayerReadyAndResumed() = trackers.forEach { it.onPlayerReadyAndResumed() }

    override fun onPlayerReadyAndPaused() = trackers.forEach { it.onPlayerReadyAndPaused() }

    override fun onSeek(fromTime: Long, toTime: Long) = trackers.forEach { it.onSeek(fromTime, toTime) }

    override fun onVideoEnded(isAd: Boolean) = trackers.forEach { it.onVideoEnded(isAd) }

    /**
     * Only this callback also runs the base class's handling, and it runs before any tracker is
     * told.
     */
    override fun onVideoStarted(isAd: Boolean, playlistItem: PlaylistItem?) {
        super.onVideoStarted(isAd, playlistItem)
        trackers.forEach { it.onVideoStarted(isAd, playlistItem) }
    }

    override fun onPlayPauseButtonClicked(play: Boolean) = trackers.forEach { it.onPlayPauseButtonClicked(play) }
}
