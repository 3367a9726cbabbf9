/*
 * Handles player callbacks for one fragment, chosen by an integer tag, with one untyped argument.
 * Tag 0 forwards ID3 metadata, tag 1 handles playback errors, tag 2 handles position
 * discontinuities, and any other tag passes a play/pause flag to the progress tracker. Tags 0 and
 * 1 ignore a null argument. The other tags cast directly, so a null or mistyped argument throws.
 */
package net.sydalor.android.playerlambdas

import androidx.media3.common.C
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.extractor.metadata.id3.TextInformationFrame
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.torneren.android.app.videoplayer.fragment.HTVBaseVideoPlayerFragment
import timber.log.Timber

class PlayerEventLambda(
  val fragment: HTVBaseVideoPlayerFragment,
  val type: Int
) : (Any?) -> Unit {

  override fun invoke(p1: Any?) {
    when (type) {
      0 ->
        run {
          val metadata = p1 as Metadata?
          if (metadata != null) {
            for (i in 0 until metadata.length()) {
              val entry = metadata[i]
              if (entry is TextInformationFrame) {
                // TXXX is the ID3 user-defined text frame, and only its value reaches the
                // callback; other text frames are skipped.
                if ("TXXX" == entry.id) {
                  fragment.exoplayerCallback?.onUserTextReceived(entry.value)
                }
              }
            }
          }
        }
      1 ->
        run {
          val error = p1 as PlaybackException?
          if (error != null) {
            // The flag stays set here, and branch 2 reads it to decide whether to save the resume
            // position.
            fragment.hasError = true
            if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
              Timber.tag(fragment.LOG_TAG)
                .w(error, "Falling behind the media window! Trying to reload the media.")
              // Clearing both resume values means initializePlayer reloads from the default
              // position instead of the stale point that fell outside the live window.
              fragment.resumeWindowIndex = C.INDEX_UNSET
              fragment.resumePositionMs = C.TIME_UNSET
              fragment.initializePlayer()
            } else {
              fragment.saveResumePosition()
              fragment.updateButtonsAndCaptionsVisibilities()
              fragment.playerUI.toggleErrorContainer(true)
              Timber.tag("Player error!").e(error.errorCodeName)
            }
          }
        }
        2 ->
        run {
          val reason = p1 as Int
          val tempLog =
            "onPositionDiscontinuity - Reason: $reason - currentItem: ${fragment.currentPlaylistIndex} of ${fragment.currentPlaylist.size}"
          Timber.tag(fragment.LOG_TAG).d(tempLog)
          // The resume position is saved on a discontinuity only after an error has been flagged.
          if (fragment.hasError) {
            fragment.saveResumePosition()
          }
        }
        else -> run {
          val isVisible = p1 as Boolean
          fragment.videoProgressTracker?.onPlayPauseButtonClicked(isVisible)
        }
    }
  }
}
