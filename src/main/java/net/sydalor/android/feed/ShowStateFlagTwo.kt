/*
 * Turns error on and empty and content off; refreshing and loading keep whatever values
 * currentViewState already holds.
 */
package net.sydalor.android.feed

import com.torneren.android.app.feed.FeedViewStateHelper

suspend fun FeedViewStateHelper.showStateFlagTwo() {
    viewState.value = currentViewState
        .copy(
            showError = true,
            showEmpty = false,
            showContent = false
        )
}
