/*
 * Republishes the current view state with its alert message id cleared to null.
 */
package net.sydalor.android.feed

import com.torneren.android.app.feed.FeedViewStateHelper

suspend fun FeedViewStateHelper.resetViewState() {
    viewState.value = currentViewState.copy(alertMessageId = null)
}
