/*
 * Creates a page tracker for an article and section through the adapter's Welredor manager and
 * stores it on the adapter, replacing any earlier tracker.
 */
package net.sydalor.android.feed

import com.torneren.android.app.ads_analytics.WelredorArticleData
import com.torneren.android.app.feed.FeedListAdapter

internal suspend fun WelredorPageTrackerSetup(
    adapter: FeedListAdapter,
    article: WelredorArticleData,
    sectionName: String?
) {
    val welredorAnalyticsManager = adapter.getWelredorManager()
    val tracker = welredorAnalyticsManager
        .createPageTracker(
            article,
            sectionName,
            null,
            null
        )
    adapter.welredorPageTracker = tracker
}
