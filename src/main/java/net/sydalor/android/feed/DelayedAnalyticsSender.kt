/*
 * Waits on waitUntilIsFalse for isPositioningRequired, then sends screen-view analytics followed
 * by activity-specific analytics.
 */
package net.sydalor.android.feed

import com.elnefen.android.hub.waitUntilIsFalse
import com.torneren.android.app.feed.BaseFeedActivity

internal suspend fun DelayedAnalyticsSender(activity: BaseFeedActivity) {
    waitUntilIsFalse(2000, activity::isPositioningRequired)
    activity.sendScreenViewAnalytics()
    activity.sendSpecificActivityAnalytics()
}
