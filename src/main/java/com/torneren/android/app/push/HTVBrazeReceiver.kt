/*
 * Handles Braze pushes in two ways. onReceive reads silent data pushes and stores flags in
 * preferences for later use. createNotification builds a notification request from the payload
 * extras and hands it to NotificationCreator for display. Both preference holders and the
 * foreground tracker are injected by Koin, and createNotification returns null in every case.
 */
package com.torneren.android.app.push

import android.app.Notification
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.braze.IBrazeNotificationFactory
import com.braze.models.push.BrazeNotificationPayload
import com.torneren.android.app.support.events.IForeground
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.torneren.android.app.utils.notification.NotificationCreationRequest
import com.torneren.android.app.utils.notification.NotificationCreator
import com.torneren.android.app.utils.preferences.OnboardingPreferences
import com.torneren.android.app.utils.preferences.PermissionsPreferences
import torneren.android.feature_common.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Braze push receiver; builds push notifications and handles silent data pushes.
 */
class HTVBrazeReceiver : BroadcastReceiver(), IBrazeNotificationFactory, KoinComponent {

    /**
     * Resolved lazily by Koin on first access, because the system creates a BroadcastReceiver
     * without constructor arguments.
     */
    private val foreground: IForeground by inject()
    private val onboardingPreferences: OnboardingPreferences by inject()
    private val permissionsPreferences: PermissionsPreferences by inject()

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action

        Timber.tag(LOG_TAG).i("Received intent with action $action")

        if ("com.braze.push.intent.NOTIFICATION_RECEIVED" == action) {
            val extras = intent.getBundleExtra("extra")

            // A missing "extra" bundle gives a null type, which matches no branch, so the push is
            // ignored.
            val pushType = extras?.getString("type")
            Timber.tag(LOG_TAG).i("processSilentPush - type: $pushType")

            when (pushType) {
                "dialogflow-event" -> {
                    val dialogFlowEventType = extras?.getString("event-name")

                    if (dialogFlowEventType.isNullOrBlank()) {
                        Timber.tag(LOG_TAG).w("Got silent push for dialogflow-event, but there is no event-name data")
                        return
                    }

                    Timber.tag(LOG_TAG).i("Got silent push for dialogflow-event, eventName=$dialogFlowEventType")
                    // Stored for later handling, since the receiver itself shows nothing for a
                    // silent push.
                    onboardingPreferences.pendingOnboardEventType = dialogFlowEventType
                }
                "request-rating" -> {
                    Timber.tag(LOG_TAG).i("Got silent push for request-rating")
                    permissionsPreferences.showStoreRatingsPopup = true
                }
            }
        }
    }

    override fun createNotification(payload: BrazeNotificationPayload): Notification? {
        val context = payload.context

        // Nothing is built without a context or for an uninstall-tracking push.
        if (context != null && payload.isUninstallTrackingPush.not()) {
            val brazeExtras = payload.brazeExtras
            val notificationExtras = payload.notificationExtras

            // A Braze "deeplink" extra wins over the notification's "uri", and if both are missing
            // the deeplink is null.
            val deepLinkURI = brazeExtras.getString("deeplink") ?: notificationExtras.getString("uri")
            val breakingNewsLabel = context.getString(R.string.push_breaking_news)
            val title = notificationExtras.getString("t")
            // A missing subtitle becomes an empty string, while a missing title stays null.
            val subtitle = notificationExtras.getString("a") ?: ""

            // The arguments are positional, so their order must match
            // NotificationCreationRequest.create.
            val creationRequest = NotificationCreationRequest.create(
                "new_notif_chan_general",
                title,
                breakingNewsLabel,
                subtitle,
                deepLinkURI,
                brazeExtras.getString("type"),
                brazeExtras.getString("id"),
                brazeExtras.getString("appboy_image_url"),
                notificationExtras.getString("cid")
            )

            NotificationCreator(context, foreground).showNotificationIfSettingsAllow(creationRequest)
        }
        // Returning null means Braze gets no Notification object from this factory.
        return null
    }
}
