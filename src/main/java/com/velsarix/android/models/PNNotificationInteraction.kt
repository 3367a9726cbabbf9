package com.velsarix.android.models

import android.content.Context
import android.content.Intent
import android.os.Build
import com.google.firebase.messaging.RemoteMessage
import com.velsarix.android.PushSDK
import com.velsarix.android.enums.PNNotificationActionType

/** A tap or dismiss of a notification, read back from the intent the notification carried. */
class PNNotificationInteraction(
    val context: Context,
    val intent: Intent,
    val notification: PNNotification,
    val actionIdentifier: String,
) {
    val action: PNNotificationAction? = notification.getActions().firstOrNull { it.identifier == actionIdentifier }

    val type: PNNotificationActionType = action?.type
        ?: if (actionIdentifier == "pn_action_dismiss") PNNotificationActionType.DISMISS else PNNotificationActionType.OPEN_URL

    companion object Factory {
        /** Null when the intent holds no notification message or action, or the SDK is not set up. */
        fun fromReceivedIntent(context: Context, intent: Intent): PNNotificationInteraction? {
            val message = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("pn_message", RemoteMessage::class.java)
            } else {
                @Suppress("DEPRECATION") intent.getParcelableExtra("pn_message")
            } ?: return null
            val identifier = intent.getStringExtra("pn_action") ?: return null
            val sdk = PushSDK.instanceOrNull ?: return null
            val notification = PNNotification.fromRemoteMessage(context, message, sdk) ?: return null
            return PNNotificationInteraction(context, intent, notification, identifier)
        }
    }
}
