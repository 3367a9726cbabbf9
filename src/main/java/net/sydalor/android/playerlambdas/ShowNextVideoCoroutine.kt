/*
 * Runs the next-video transition. The overlay is hidden in finally even if showing it throws or is
 * cancelled, and that exception then propagates and skips playback. Otherwise the fragment is
 * notified and the item at nextIndex plays.
 */
package net.sydalor.android.playerlambdas

import com.torneren.android.app.videoplayer.PlaylistItem
import com.torneren.android.app.videoplayer.fragment.HTVBaseVideoPlayerFragment

suspend fun HTVBaseVideoPlayerFragment.showNextVideoCoroutine(nextItem: PlaylistItem, nextIndex: Int) {
  try {
    onAboutToShowNextVideoOverlay(nextItem)
    playerUI.showNextVideoOverlay(nextItem = nextItem)
  } finally {
    playerUI.hideNextVideoOverlay()
  }
  onAboutToPlayNextVideo(nextItem)
  playItemAtPlaylistIndex(nextIndex)
}
