/*
 * Requests video recommendations once from the repository and branches on the Either result: a
 * Right list is logged by size and appended to the adapter's playlist, while a Left error is
 * logged as a warning and nothing is appended.
 */
package net.sydalor.android.videotracking

import com.elnefen.android.hub.Either
import com.elnefen.android.hub.error
import com.elnefen.android.hub.value
import com.elnefen.android.hub.androidutils.miscellaneous.LOG_TAG
import com.torneren.android.app.videoplayer.progresstracking.CreamRecommendationsVideoTracker
import timber.log.Timber

/**
 * Fetches video recommendations from the repository. If successful appends them to the adapter's playlist. Otherwise,
 * logs a warning.
 */
internal suspend fun CreamRecommendationsVideoTracker.fetchRecommendations() {
    when (val result = repository.getVideoRecommendations()) {
        is Either.Right -> {
            val recommendations = result.value
            Timber.tag(LOG_TAG).d("Got ${recommendations.size} recommendations")
            adapter.appendItemsToPlaylist(recommendations)
        }
        is Either.Left -> {
            // The failure is not rethrown, so the caller returns normally in both cases.
            val error = result.error
            Timber.tag(LOG_TAG).w(error, "Failed to get recommendations")
        }
    }
}
