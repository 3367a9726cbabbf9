/*
 * After a 100 ms delay, sends screen analytics once if the activity's meta is complete, otherwise
 * schedules a fallback, and does nothing if analytics were already sent.
 */
package net.sydalor.android.feed

import com.torneren.android.app.feed.BaseFeedActivity
import kotlinx.coroutines.delay

internal suspend fun AnalyticsResumeCheck(activity: BaseFeedActivity) {
    delay(100L)
    if (!activity.analyticsDispatched && activity.isMetaComplete(activity.meta)) {
        activity.analyticsDispatched = true
        activity.dispatchAnalyticsWhenActivityIsResumed()
    } else if (!activity.analyticsDispatched) {
        activity.scheduleAnalyticsFallback()
    }
}
