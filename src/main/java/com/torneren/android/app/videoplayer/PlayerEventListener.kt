/*
 * Adapts media3's AnalyticsListener to lambdas by forwarding five events (metadata, errors, state
 * changes, position discontinuities and track changes) to callbacks passed to the constructor.
 * Each callback defaults to doing nothing, so callers pass only those they need. EventTime is
 * dropped in every forwarded call.
 */
package com.torneren.android.app.videoplayer

import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Tracks
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.analytics.AnalyticsListener

@UnstableApi
class PlayerEventListener(
    val onMetadataAction: (metadata: Metadata) -> Unit = {},
    val onPlayerErrorAction: (error: PlaybackException) -> Unit = {},
    val onPositionDiscontinuityAction: (reason: Int) -> Unit = {},
    val onPlayerStateChangedAction: (playWhenReady: Boolean, playbackState: Int) -> Unit = { _, _ -> },
    val onTracksChangedAction: () -> Unit = {}
) : AnalyticsListener {
    override fun onMetadata(eventTime: AnalyticsListener.EventTime, metadata: Metadata) {
        onMetadataAction(metadata)
    }

    override fun onPlayerError(
        eventTime: AnalyticsListener.EventTime,
        error: PlaybackException
    ) {
        onPlayerErrorAction(error)
    }

    // Both values are forwarded together, whichever of them changed.
    override fun onPlayerStateChanged(
        eventTime: AnalyticsListener.EventTime,
        playWhenReady: Boolean,
        playbackState: Int
    ) {
        onPlayerStateChangedAction(playWhenReady, playbackState)
    }

    override fun onPositionDiscontinuity(
        eventTime: AnalyticsListener.EventTime,
        reason: Int
    ) {
        onPositionDiscontinuityAction(reason)
    }

    // The Tracks object is not passed on; the callback only signals that a change occurred, so the
    // receiver must query the player itself.
    override fun onTracksChanged(eventTime: AnalyticsListener.EventTime, tracks: Tracks) {
        onTracksChangedAction()
    }
}
