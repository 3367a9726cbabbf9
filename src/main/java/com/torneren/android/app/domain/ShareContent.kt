package com.torneren.android.app.domain

import android.content.Context

/**
 * Opens the system share sheet for a piece of content.
 */
interface ShareContent {
    /**
     * [eventName] tells where the share started, such as "feed" or "detail".
     */
    fun execute(activity: Context, shareableItem: ShareableItem, eventName: String)

    fun execute(context: Context, title: String?, url: String?)
}
