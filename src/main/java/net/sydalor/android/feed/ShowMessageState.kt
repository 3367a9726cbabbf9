/*
 * Republishes the current view state carrying the given alert message resource id, other fields
 * kept.
 */
package net.sydalor.android.feed

import com.torneren.android.app.feed.FeedViewStateHelper

suspend fun FeedViewStateHelper.showMessageState(msgResId: Int) {
    viewState.value = currentViewState
        .copy(alertMessageId = msgResId)
}
