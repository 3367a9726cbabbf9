/*
 * Wraps a player so that play, pause and setPlayWhenReady report the requested playing state to a
 * callback, and seeks report the old and new positions. Each callback runs before the call is
 * forwarded.
 */
package com.torneren.android.app.videoplayer

import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.Player

class CustomControlsDispatcher(
    private val player: Player,
    private val onPlayPauseClickedAction: (Boolean) -> Unit = { },
    private val onSeekAction: (Long, Long) -> Unit = { _, _ -> },
) : ForwardingPlayer(player) {

    override fun setPlayWhenReady(playWhenReady: Boolean) {
        onPlayPauseClickedAction(playWhenReady)
        super.setPlayWhenReady(playWhenReady)
    }

    override fun play() {
        onPlayPauseClickedAction(true)
        super.play()
    }

    override fun pause() {
        onPlayPauseClickedAction(false)
        super.pause()
    }

    override fun seekTo(mediaItemIndex: Int, positionMs: Long) {
        // Read before the seek is forwarded, since afterwards currentPosition could already be the
        // target.
        val oldSeekPosition = player.currentPosition
        val newSeekPosition = positionMs

        onSeekAction(oldSeekPosition, newSeekPosition)
        super.seekTo(mediaItemIndex, positionMs)
    }
}
