package com.torneren.android.app.push

import android.app.Notification
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.appboy.IAppboyNotificationFactory
import com.appboy.configuration.AppboyConfigurationProvider
import com.appboy.models.push.BrazeNotificationPayload
import com.appboy.push.AppboyNotificationUtils
import com.torneren.android.app.R
import com.torneren.android.app.utils.SharedPrefsUtils
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.torneren.android.app.utils.notification.NotificationCreationRequest
import com.torneren.android.app.utils.notification.NotificationCreator

import timber.log.Timber

/**
 * Acts both as the receiver for Braze push intents and as the factory Braze calls to build push
 * notifications.
 */
class HTVAppboyReceiver : BroadcastReceiver(), IAppboyNotificationFactory {

    private val logTag get() = LOG_TAG

    override fun onReceive(context: Context, intent: Intent) {
        val packageName = context.packageName

        // ACTION_SILENT_PUSH_RECEIVED custom intent action string
        val abkIntentActionSilentPushReceived = packageName + ".intent.APPBOY_PUSH_RECEIVED"

        val intentAction = intent.action
        Timber.tag(logTag).i("Received intent with action $intentAction")
        // For now, only the intent we care about is the silent push action string, so
        // we'll just process those intents
        if (abkIntentActionSilentPushReceived == intentAction) {
            processSilentPush(intent)
        }
    }

    private fun processSilentPush(intent: Intent) {
        val extras = intent.getBundleExtra("extra") ?: return
        val pushType = extras.getString("type")
        Timber.tag(logTag).i("processSilentPush - type: $pushType")
        // Any other push type is logged and otherwise ignored.
        if (pushType == "dialogflow-event") {
            // Store the event name so it can be handled later during onboarding
            val eventType = extras.getString("event-name")
            // A missing or blank event name stores nothing, so whatever pending event was set
            // before stays as it was.
            if (eventType.isNullOrBlank()) {
                Timber.tag(logTag).w("Got silent push for $pushType, but there is no event-name data")
                return
            }
            SharedPrefsUtils.setPendingOnboardEventType(eventType)
        }
    }

    override fun createNotification(notificationPayload: BrazeNotificationPayload?): Notification? {
        // After a push is sent, if the app is uninstalled, Braze needs some feedback. In order to
        // receive that signal, we send a push of this type, which won't show a notification,
        // but will tell Braze that the app is installed.
        val isUninstallPush =
            AppboyNotificationUtils.isUninstallTrackingPush(notificationPayload?.appboyExtras)
                    || AppboyNotificationUtils.isUninstallTrackingPush(notificationPayload?.notificationExtras)
        if (isUninstallPush) {
            // Do nothing
            return null
        }

        val extras = notificationPayload?.appboyExtras
        val notifExtras = notificationPayload?.notificationExtras
        // A "deeplink" in the Braze extras wins over a "uri" in the notification extras; with
        // neither, the URL is null.
        val notifUrl = extras?.getString("deeplink")
            ?: notifExtras?.getString("uri")
        // The title is always the breaking-news string, whatever the payload carries; it is empty
        // only when the payload or its context is null.
        val notifTitle = notificationPayload?.context?.getString(R.string.push_breaking_news) ?: ""
        val notifId = notifExtras?.getString("t")
        val notifSubtitle = notifExtras?.getString("a") ?: ""
        val brazeCampaignId = extras?.getString("id")
        val brazePushType = extras?.getString("type")
        val notifImageUrl = extras?.getString("appboy_image_url")
        val braze_cid = notifExtras?.getString("cid")

        val request = NotificationCreationRequest.create(
            channelId = "notif_chan_general",
            contentTitle = notifTitle,
            contentText = notifSubtitle,
            notificationUrl = notifUrl,
            pushType = brazePushType,
            notifId = notifId,
            notifImageUrl = notifImageUrl,
            brazeCampaignId = brazeCampaignId,
            braze_cid = braze_cid
        )

        // Without a payload context nothing is shown, yet null is still returned, so the push
        // produces no notification at all.
        notificationPayload?.let {
            it.context?.also { context ->
                NotificationCreator(context).showNotificationIfSettingsAllow(request)
            }
        }
        // Return null here, since we have handled the display of notifications.
        // We're not letting Braze do it.
        return null
    }

    override fun createNotification(
        appConfigurationProvider: AppboyConfigurationProvider,
        context: Context,
        notificationExtras: Bundle,
        appboyExtras: Bundle
    ): Notification? {
        // Notifications are built and shown in the BrazeNotificationPayload overload
        return null
    }
}
