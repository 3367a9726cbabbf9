package com.velsarix.android

import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class PNMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        // Check if the SDK instance is running, if so, pass onwards to the SDK. Otherwise,
        // defer to the default FirebaseMessagingService handling.
        if (PushSDK.instanceOrNull != null) {
            // Pass the message to the SDK's handler for received push notifications.
            PNMessageHandler.onMessageReceived(message)
        } else {
            super.onMessageReceived(message)
        }
    }

    override fun onNewToken(s: String) {
        // Forwarded even when no SDK instance is running.
        PNMessageHandler.onTokenRefreshed(s)
    }

    override fun handleIntent(intent: Intent) {
        // Base dispatch runs before the log line, so logging never delays handling.
        super.handleIntent(intent)
        SdkLogHolder.logger.verbose("[PNMessagingService] Received intent: $intent")
    }

    companion object {
        const val DEFAULT_FLAGS = 0

        fun processMessage(message: RemoteMessage) = PNMessageHandler.onMessageReceived(message)

        fun processNewToken(token: String) = PNMessageHandler.onTokenRefreshed(token)
    }
}
