/*
 * Immutable snapshot of what the feed screen shows; the helper changes it only by copying it with
 * new values.
 */
package com.torneren.android.app.feed

import androidx.annotation.StringRes

data class ViewState(
    val showFeed: Boolean = true,
    val showLoadingFeed: Boolean = false,
    val showTimeoutError: Boolean = false,
    val showGenericError: Boolean = false,
    val showRefreshing: Boolean = false,
    @StringRes val dialogMessageId: Int? = null,
)
