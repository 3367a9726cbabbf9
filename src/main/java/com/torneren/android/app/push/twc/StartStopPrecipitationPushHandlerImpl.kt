/*
 * Builds a storm-approaching notification from a precipitation push. process rejects missing or
 * lightning locKeys, looks up the locKey's template, puts startMin in place of "<start>", and
 * sends the text to the injected INotificationCreator. Each failure logs a warning and returns
 * false.
 */
package com.torneren.android.app.push.twc

import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.torneren.android.app.utils.notification.INotificationCreator
import com.torneren.android.app.utils.notification.NotificationCreationRequest
import timber.log.Timber

internal class StartStopPrecipitationPushHandlerImpl(private val notificationCreator: INotificationCreator) :
        StartStopPrecipitationPushHandler {

    override fun process(data: Map<String, String>): Boolean {
        val locKey = data["locKey"]
        val startMin = data["startMin"]

        // Lightning keys are refused up front, so a precipitation payload carrying one never
        // reaches the template lookup.
        if (locKey == null || locKey == "LG_D" || locKey == "LG_C") {
            Timber.tag(LOG_TAG).w("Won't parse this locKey: $locKey")
            return false
        }

        val notifText: String? = if (startMin.isNullOrBlank()) {
            Timber.tag(LOG_TAG).w("Can't use this startMin: $startMin")
            null
        } else {
            // A missing template gives null through the safe call, and only that case logs the
            // locKey. For example, locKey "P_0" with startMin "5" produces "Precip will begin in
            // about 5 minutes."
            getTextTemplate(locKey)?.replace("<start>", startMin).also {
                if (null == it) {
                    Timber.tag(LOG_TAG).w("Can't use this locKey: $locKey")
                }
            }
        }

        // Both the blank-startMin path and the missing-template path arrive here as null, so they
        // are logged a second time before returning false.
        return if (notifText.isNullOrBlank()) {  // Using .IsNullOrBlank allows a Smart Cast here.
            Timber.tag(LOG_TAG).w("Can't use this notificationText: $notifText")
            false
        } else {
            val creationRequest = NotificationCreationRequest.create(
                    channelId = "new_notif_chan_general",
                    title = "Storm Approaching",
                    snackBarTitle = "Storm Approaching",
                    message = notifText,
                    sourceDeeplink = "native/weather/radar"
            )

            notificationCreator.showNotificationIfSettingsAllow(creationRequest)
            // Returns true whatever the creator call does, because its result is not read.
            true
        }
    }
}
