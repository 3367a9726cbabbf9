/*
 * Stores the given message resource id in the helper's alertMessageId holder.
 */
package net.sydalor.android.feed

import com.torneren.android.app.feed.FeedViewStateHelper

suspend fun FeedViewStateHelper.postAlertMessage(msgResId: Int) {
    alertMessageId.value = msgResId
}
