/*
 * Applies web view view-model emissions to the activity's bound views. Each instance handles a
 * single stream: mode 0 treats values as WebViewUiState, and any other mode treats them as
 * WebViewEvent. The two collector coroutines each build one, with their own mode.
 */
package net.sydalor.android.callbacks

import android.view.View
import com.torneren.android.app.activity.HtvWebViewActivity
import com.torneren.android.utils.support.WebViewEvent
import com.torneren.android.utils.support.WebViewUiState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the web view's UI state when [mode] is 0, otherwise its events.
 */
class WebViewStateCollector(
    val activity: HtvWebViewActivity,
    val mode: Int
) : FlowCollector<Any?> {
    /**
     * The element type is Any?, so a value of the wrong kind for this mode throws a cast exception
     * rather than being skipped.
     */
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val state = value as WebViewUiState
                if (state.isLoading) {
                    activity.binding.progressBar.visibility = View.VISIBLE
                    activity.binding.errorContainer.visibility = View.GONE
                } else {
                    activity.binding.progressBar.visibility = View.GONE
                    // When loading ends, the error container is only ever shown here, never
                    // hidden; it is hidden only when a new load starts.
                    if (state.hasError) {
                        activity.binding.errorContainer.visibility = View.VISIBLE
                    }
                }
            }
            else -> when (value as WebViewEvent) {
                is WebViewEvent.ClearHistory -> activity.binding.webView.clearHistory()
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
