/*
 * Hands the given error to the helper's exceptionToSolve holder.
 */
package net.sydalor.android.feed

import com.torneren.android.app.feed.FeedViewStateHelper

suspend fun FeedViewStateHelper.postExceptionToSolve(error: Throwable) {
    exceptionToSolve.value = error
}
