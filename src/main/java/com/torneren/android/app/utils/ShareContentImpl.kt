/*
 * Shares a title and URL through the system chooser. The item form shares first and then reports a
 * screen view and a Braze share event. Both forms stop on a null or empty URL.
 */
package com.torneren.android.app.utils

import android.content.Context
import android.content.Intent
import com.torneren.android.app.ads_analytics.BrazeAnalytics
import com.torneren.android.app.ads_analytics.IAnalyticsService
import com.torneren.android.app.domain.ShareContent
import com.torneren.android.app.domain.ShareableItem

/** Shares a link through the system share sheet; content shares are also reported to analytics and Braze. */
class ShareContentImpl(
    private val analyticsService: IAnalyticsService,
    private val brazeAnalytics: BrazeAnalytics
) : ShareContent {

    override fun execute(activity: Context, shareableItem: ShareableItem, eventName: String) {
        // The check is repeated here so that nothing is reported when no share starts.
        if (shareableItem.url.isNullOrEmpty()) return
        execute(activity, shareableItem.title, shareableItem.url)
        // coid is sent to analytics as text but is passed unchanged to Braze.
        analyticsService.sendScreenView(shareableItem.meta, eventName, shareableItem.type, shareableItem.coid.toString())
        brazeAnalytics.sharedAContent(shareableItem.meta, shareableItem.coid)
    }

    override fun execute(context: Context, title: String?, url: String?) {
        if (url.isNullOrEmpty()) return
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, title)
            .putExtra(Intent.EXTRA_TEXT, url)
        // NEW_TASK lets a non-activity context start the chooser, and the title doubles as the
        // chooser heading.
        context.startActivity(Intent.createChooser(send, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
