/*
 * Feeds each UI state from the activity's view model into a mode-0 WebViewStateCollector.
 */
package net.sydalor.android.callbacks

import com.torneren.android.app.activity.HtvWebViewActivity

internal suspend fun UiStateCollectorCoroutine(activity: HtvWebViewActivity) {
    activity.webViewViewModel.uiState.collect(WebViewStateCollector(activity, 0))
}
