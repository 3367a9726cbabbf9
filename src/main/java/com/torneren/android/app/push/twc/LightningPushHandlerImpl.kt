/*
 * Builds a lightning notification from a push payload: process accepts only locKey "LG_D" or
 * "LG_C" with a non-blank dist. It puts dist into fixed message text and hands the request to the
 * injected INotificationCreator, which checks notification settings before showing anything.
 */
package com.torneren.android.app.push.twc

import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.torneren.android.app.utils.notification.INotificationCreator
import com.torneren.android.app.utils.notification.NotificationCreationRequest
import timber.log.Timber

internal class LightningPushHandlerImpl(private val notificationCreator: INotificationCreator) :
        LightningPushHandler {

    override fun process(data: Map<String, String>): Boolean {
        val locKey = data["locKey"]
        val dist = data["dist"]
        // Any other locKey, null included, falls to the else branch and returns false without
        // looking at dist.
        return when (locKey) {
            "LG_D", "LG_C" -> {
                // dist is inserted exactly as received, with no parsing or unit check; only null,
                // empty or whitespace-only values are turned away.
                if (!dist.isNullOrBlank()) {
                    // Unlike other TWC pushes, lightning alerts carry the distance of the detected
                    // lightning, so the text is built here instead of from a locKey template.
                    val text = "Lightning detected approximately $dist miles away."
                    val creationRequest = NotificationCreationRequest.create(
                        channelId = "new_notif_chan_general",
                        title = "Lightning Nearby",
                        snackBarTitle = "Lightning Nearby",
                        message = text,
                        sourceDeeplink = "native/weather/radar"
                    )

                    notificationCreator.showNotificationIfSettingsAllow(creationRequest)
                    // Returns true whatever showNotificationIfSettingsAllow does, because its
                    // result is never read.
                    true
                } else {
                    Timber.tag(LOG_TAG).w("Can't use this dist: $dist")
                    false
                }
            }
            else -> {
                Timber.tag(LOG_TAG).w("Won't parse this locKey: $locKey")
                false
            }
        }
    }
}
