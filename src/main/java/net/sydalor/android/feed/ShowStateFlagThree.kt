/*
 * Republishes the view state as empty: empty on; refreshing, error, content and loading off; other
 * fields copied unchanged.
 */
package net.sydalor.android.feed

import com.torneren.android.app.feed.FeedViewStateHelper

suspend fun FeedViewStateHelper.showStateFlagThree() {
    viewState.value = currentViewState
        .copy(
            showRefreshing = false,
            showError = false,
            showEmpty = true,
            showContent = false,
            showLoading = false
        )
}
