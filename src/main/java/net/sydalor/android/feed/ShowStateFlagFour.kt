/*
 * Republishes the view state as showing content: content on; refreshing, error, empty and loading
 * off; other fields copied unchanged.
 */
package net.sydalor.android.feed

import com.torneren.android.app.feed.FeedViewStateHelper

suspend fun FeedViewStateHelper.showStateFlagFour() {
    viewState.value = currentViewState
        .copy(
            showRefreshing = false,
            showError = false,
            showEmpty = false,
            showContent = true,
            showLoading = false
        )
}
