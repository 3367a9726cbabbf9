/*
 * Starts playback of one playlist item: it resolves the preroll ad tag, builds a media source,
 * applies any one-time start position as the resume point, and then loads. If no source can be
 * built, it returns early and leaves startAtTimeMs untouched.
 */
package net.sydalor.android.playerlambdas

import com.torneren.android.app.videoplayer.Playlist
import com.torneren.android.app.videoplayer.PlaylistItem
import com.torneren.android.app.videoplayer.fragment.HTVBaseVideoPlayerFragment

suspend fun HTVBaseVideoPlayerFragment.playItemCoroutine(playlist: Playlist, item: PlaylistItem) {
  val unprocessedPrResult = getUnprocessedPrerollTag(playlist = playlist, item = item)
  val mediaSource = buildMediaSource(playlistItem = item, adTagUri = unprocessedPrResult)
  if (mediaSource == null) {
    return
  }
  if (item.startAtTimeMs != null) {
    // Window 0 is used because the start time applies to the single source being loaded.
    resumeWindowIndex = 0
    resumePositionMs = item.startAtTimeMs!!
  }
  //  set startAtTimeMs to null so that the next video plays from the beginning
  item.startAtTimeMs = null
  loadMediaSource(mediaSource)
}
