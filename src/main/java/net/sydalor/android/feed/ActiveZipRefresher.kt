/*
 * Waits on waitUntilIsFalse for isPositioningRequired, then reloads the feed for the tracked
 * active zip.
 */
package net.sydalor.android.feed

import com.elnefen.android.hub.waitUntilIsFalse
import com.torneren.android.app.feed.FeedViewModel

internal suspend fun FeedViewModel.ActiveZipRefresher() {
    waitUntilIsFalse(10000, this::isPositioningRequired)
    loadFeedForZip(activeZipTracker.activeZip, 4)
}
