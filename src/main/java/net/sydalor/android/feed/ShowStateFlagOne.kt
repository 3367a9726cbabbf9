/*
 * Republishes the view state as refreshing: refreshing on; error, empty, content and loading off;
 * other fields copied unchanged.
 */
package net.sydalor.android.feed

import com.torneren.android.app.feed.FeedViewStateHelper

suspend fun FeedViewStateHelper.showStateFlagOne() {
    viewState.value = currentViewState
        .copy(
            showRefreshing = true,
            showError = false,
            showEmpty = false,
            showContent = false,
            showLoading = false
        )
}
