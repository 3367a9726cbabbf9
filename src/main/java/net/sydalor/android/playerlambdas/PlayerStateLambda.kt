/*
 * Handles player state and seek callbacks for one fragment, chosen by an integer tag, with two
 * untyped arguments. Tag 0 takes (playWhenReady, playbackState), updates the UI, and on
 * STATE_READY reports to the progress tracker whether playback resumed or paused. On STATE_ENDED
 * it either ends the playlist or starts the next item through showNextVideoCoroutine. Any other
 * tag forwards (windowIndex, positionMs) as Longs to the tracker's onSeek.
 */
package net.sydalor.android.playerlambdas

import androidx.media3.common.Player
import com.torneren.android.app.support.events.VideoStateEvent
import com.torneren.android.app.support.events.postEvent
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.torneren.android.app.videoplayer.fragment.HTVBaseVideoPlayerFragment
import timber.log.Timber
import kotlinx.coroutines.launch

class PlayerStateLambda(
  val fragment: HTVBaseVideoPlayerFragment,
  val type: Int
) : (Any?, Any?) -> Any? {

  override fun invoke(p1: Any?, p2: Any?) {
    when (type) {
      0 ->
        run {
          val playWhenReady = p1 as Boolean
          val playbackState = p2 as Int
          Timber.tag(fragment.LOG_TAG)
            .d("onPlayerStateChanged. state: $playbackState - playWhenReady: $playWhenReady")
          // The spinner is shown only while buffering and is hidden for every other state.
          fragment.playerUI.toggleLoadingSpinner(isLoading = (playbackState == Player.STATE_BUFFERING))
          fragment.updateButtonsAndCaptionsVisibilities()
          if (playbackState == Player.STATE_READY) {
            fragment.onPlaybackStateChanged?.invoke(playWhenReady)
            when (playWhenReady) {
              true -> {
                fragment.videoProgressTracker?.onPlayerReadyAndResumed()
              }
              false -> {
                fragment.videoProgressTracker?.onPlayerReadyAndPaused()
              }
            }
          }
          if (playbackState == Player.STATE_ENDED) {
            Timber.tag(fragment.LOG_TAG)
              .d("onStreamEnded. ${fragment.currentPlaylistIndex} of ${fragment.currentPlaylist.size}")
            postEvent(fragment, VideoStateEvent.OnVideoEndedEvent(false))
            fragment.videoProgressTracker?.onVideoEnded(false)
            fragment.playerUI.togglePlaylistOverlay(showOverlay = false)
            fragment.playerUI.toggleErrorContainer(false)
            // Reaching the last index ends the playlist. Otherwise the next index is tried.
            if (fragment.currentPlaylistIndex == fragment.currentPlaylist.lastIndex) {
              fragment.onPlaylistEnded()
            } else {
              Timber.tag(fragment.LOG_TAG)
                .d("showNextVideoOverlayAndThenStartVideo")
              val index = fragment.currentPlaylistIndex + 1
              // getOrNull keeps an out-of-range index from throwing. A missing item is logged and
              // treated as the end of the playlist.
              val item = fragment.currentPlaylist.getOrNull(index)
              if (item != null) {
                // Any earlier next-video job is cancelled before the new one starts, so only one
                // overlay-then-play sequence runs at a time.
                fragment.playbackJob?.cancel()
                fragment.playbackJob = null
                // The job runs on the fragment's UI dispatcher because it drives the overlay
                // views.
                fragment.playbackJob = fragment.launch(fragment.dispatchers.ui) {
                  fragment.showNextVideoCoroutine(item, index)
                }
              } else {
                val error = "tried to show overlay for next video but there isn't one!"
                Timber.tag(fragment.LOG_TAG).w(error)
                fragment.onPlaylistEnded()
              }
            }
          }
        }
      else -> run {
        // Both values must arrive boxed as Long; an Int here throws ClassCastException.
        val windowIndex = p1 as Long
        val positionMs = p2 as Long
        fragment.videoProgressTracker?.onSeek(windowIndex, positionMs)
      }
    }
  }
}
