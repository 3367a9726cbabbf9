/*
 * Builds a PlaybackInfo snapshot by reading the tracker's player properties inside one scope.
 */
package net.sydalor.android.videotracking

import com.torneren.android.app.videoplayer.PlaybackInfo
import com.torneren.android.app.videoplayer.progresstracking.ExoVideoProgressTracker

/**
 * Fetches the current playback info from a video player.
 */
internal fun ExoVideoProgressTracker.fetchPlaybackInfo(): PlaybackInfo = with(player) {
    // isLive mirrors whether the current media item is dynamic; position and duration use the
    // player's content values.
    PlaybackInfo(
        isPlayingAd = isPlayingAd,
        isLive = isCurrentMediaItemDynamic,
        currentPosition = contentPosition,
        duration = contentDuration
    )
}
