/*
 * Routes Firebase Cloud Messaging callbacks into the PushSDK singleton. onTokenRefreshed stores a
 * new token only when a subscription is registered, then tracks a push-to-start registration for
 * each live activity handler, re-registers each active live activity whose handler is known, and
 * tracks a token-refreshed event. onMessageReceived checks a message against the live activity and
 * notification payload formats independently, so one message can go through both paths. A
 * notification is tracked as an impression, passed to the lifecycle callback, given a channel and
 * then posted. With no SDK instance, onTokenRefreshed only logs a warning and onMessageReceived
 * does nothing.
 */
package com.velsarix.android

import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.velsarix.android.enums.PNSettingsKey
import com.velsarix.android.enums.PNTrackedEventAction
import com.velsarix.android.liveactivities.LiveActivityManager
import com.velsarix.android.models.PNLiveActivity
import com.velsarix.android.models.PNNotification
import com.velsarix.android.models.PNNotificationChannel
import com.velsarix.android.models.PNTrackedEvent

/*
 * Parse FCM Messages
 */
abstract class PNMessageHandler {

    /**
     * Both entry points live in the companion object and are called without an instance of the
     * class.
     */
    companion object {
        fun onTokenRefreshed(token: String) {
            val pushsdk = PushSDK.instanceOrNull

            pushsdk?.also {
                if (!it.settings.isSubscribed) {
                    SdkLogHolder.logger.warn("[PNMessagingService] Received token update with no registered subscription: $token")
                    // Because also is inline, this returns from onTokenRefreshed itself, so the
                    // token is neither stored nor tracked when no subscription is registered.
                    return
                }

                // Update current token
                it.settings.storage.putValue(PNSettingsKey.TOKEN.key, token)

                SdkLogHolder.logger.info("[PNMessagingService] Received refreshed token: $token")

                // Register push to start for all existing handlers
                val liveActivityManager = it.liveActivityController as LiveActivityManager

                // The controller is cast to LiveActivityManager, which throws ClassCastException
                // for any other implementation. Each handler key is sent as activity_id, and an
                // empty handler map sends no events. In the next loop, active activities whose
                // handlerId has no handler are skipped.
                for (handler in liveActivityManager.handlers) {
                    liveActivityManager.eventTracker.trackEvent(
                        PNTrackedEventAction.LIVE_ACTIVITY_REGISTER_PUSH_TO_START,
                        mutableMapOf(
                            "activity_id" to handler.key,
                        ),
                    )
                }

                // Register push update for all existing Activities
                liveActivityManager.activeNotifications.forEach { (activityId, state) ->
                    liveActivityManager.handlers[state.handlerId]?.let { handler ->
                        liveActivityManager.trackRegistration(activityId, handler.channelId)
                    }
                }

                // Dispatch refresh token event
                val refreshEvent = PNTrackedEvent.create(it.applicationContext, PNTrackedEventAction.TOKEN_REFRESHED)
                // The token is set on the event after create, so the tracked event carries the
                // refreshed value.
                refreshEvent.token = token

                it.eventManager.track(refreshEvent)

                // Without this return, the uninitialised-SDK warning below would also be logged
                // after a successful update.
                return
            }

            // This is reached only when PushSDK.instanceOrNull is null, and the token is then
            // dropped, not stored.
            SdkLogHolder.logger.warn("[PNMessagingService] Received token update from FirebaseMessagingService before SDK was initialized")
        }

        fun onMessageReceived(message: RemoteMessage) {
            PushSDK.instanceOrNull?.also {
                // Parse PNLiveActivity
                if (PNLiveActivity.isPNLiveActivityPayload(message)) {
                    // A payload that passes the format check but cannot be parsed gives null here
                    // and is tracked as an error with the raw message data.
                    val activity = PNLiveActivity.fromRemoteMessage(message)

                    if (activity != null) {
                        // Exceptions from handleActivity are logged and swallowed, so the
                        // notification check below still runs for the same message.
                        try {
                            SdkLogHolder.logger.verbose("[PNMessagingService] Received PNLiveActivity: ${activity.id}")

                            // Hand the activity to the live activity controller
                            (it.liveActivityController as LiveActivityManager).handleActivity(activity)
                        } catch (e: Exception) {
                            SdkLogHolder.logger.error("[PNMessagingService] Unable to process PNLiveActivity: ${e.message}")
                        }
                    } else {
                        SdkLogHolder.logger.error("Invalid PNLiveActivity received")

                        // Track error event
                        it.eventManager.trackError(
                            RuntimeException("PNLiveActivity with wrong payload"),
                            message.data,
                        )
                    }
                }

                // Parse PNNotification
                if (PNNotification.Factory.isPNNotificationPayload(message.data)) {
                    // A null result skips the whole block and falls through to the elvis debug log
                    // at its end.
                    PNNotification.fromRemoteMessage(it.applicationContext, message, it)?.also { notification ->
                        SdkLogHolder.logger.verbose(
                            "[PNMessagingService] Received PNNotification: ${notification.data}",
                        )

                        SdkLogHolder.logger.verbose("[PNMessagingService] Sending impression event for notification ${notification.getId()}")

                        // Dispatch notification impression event
                        it.eventManager.trackEvent(
                            PNTrackedEventAction.NOTIFICATION_IMPRESSION,
                            notification.data,
                        )

                        // Dispatch lifecycle callback
                        it.notificationLifecycleCallbacks?.onPushSDKDidReceiveRemoteNotification(
                            notification,
                        )

                        // Get app context
                        val context = it.applicationContext

                        SdkLogHolder.logger.verbose("[PNMessagingService] Notification Title: ${notification.getTitle()}")
                        SdkLogHolder.logger.verbose("[PNMessagingService] Notification Body: ${notification.getBody()}")
                        // Attempt to render the notification with the correct channel
                        val notificationManager =
                            context.getSystemService(Context.NOTIFICATION_SERVICE)
                                as NotificationManager

                        // Pick the configured notification channel, falling back to the defaults
                        val applicationConfig =
                            it.settings.appConfig

                        // For the id "pn_default_channel", the first configured channel flagged
                        // isDefault wins; otherwise the first whose identifier equals the id. For
                        // example, id "promo" with channels [a, promo] picks promo. With no match
                        // or no app config, the config's defaultNotificationChannel is used, then
                        // the built-in DEFAULT_CHANNEL.
                        val channel =
                            applicationConfig?.channels?.firstOrNull { channel ->
                                if (notification.getChannelId() == "pn_default_channel") channel.isDefault else channel.identifier == notification.getChannelId()
                            } ?: applicationConfig?.defaultNotificationChannel
                                ?: PNNotificationChannel.DEFAULT_CHANNEL

                        // The channel is registered before notify so the notification has a
                        // channel to post to; registering an id that already exists does not
                        // create a duplicate.
                        notificationManager.createNotificationChannel(channel.toNotificationChannel(context))

                        // Convert to system notification with the correct channel and show it
                        try {
                            // The collapse key is the notification id, so a later notification
                            // with the same key replaces the one on screen.
                            notificationManager.notify(
                                notification.getCollapseKey(), /* ID of notification */
                                notification.toNotificationCompat(context, it.settings.appConfig),
                            )
                        } catch (e: Exception) {
                            // Failures while building or posting are logged with the full stack
                            // trace and tracked with no extra data.
                            SdkLogHolder.logger.error(e.stackTraceToString())
                            it.eventManager.trackError(e, null)
                        }
                    } ?: SdkLogHolder.logger.debug(
                        "[PNMessagingService] Received non PNNotification RemoteMessage: $message",
                    )
                }

                // Unknown Message Payload
                if (!PNNotification.Factory.isPNNotificationPayload(message.data) && !PNLiveActivity.isPNLiveActivityPayload(message)) {
                    SdkLogHolder.logger.debug(
                        "[PNMessagingService] Received non unknown PNNotification/PNLiveActivity RemoteMessage: $message",
                    )
                }
            }
        }
    }
}
