/*
 * Feeds every event from the activity's view model into a mode-1 WebViewStateCollector.
 */
package net.sydalor.android.callbacks

import com.torneren.android.app.activity.HtvWebViewActivity

internal suspend fun EventsCollectorCoroutine(activity: HtvWebViewActivity) {
    activity.webViewViewModel.events.collect(WebViewStateCollector(activity, 1))
}
