/*
 * Gives a coroutine a single suspend entry that forwards one captured playlist item to the
 * fragment's recommendation-details fetch.
 */
package net.sydalor.android.playerlambdas

import com.torneren.android.app.videoplayer.PlaylistItem
import com.torneren.android.app.videoplayer.fragment.HTVContentVideoPlayerFragment

/** Hands [nextItem] to the fragment. */
class PlayNextItem(
    private val fragment: HTVContentVideoPlayerFragment,
    private val nextItem: PlaylistItem,
) {
    suspend fun run() {
        fragment.fetchRecommendationDetails(nextItem)
    }
}
