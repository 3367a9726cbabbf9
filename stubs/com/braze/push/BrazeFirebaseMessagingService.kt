package com.braze.push

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.braze.Braze
import com.braze.models.push.BrazeNotificationPayload
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONObject

/**
 * Stand-in for the Braze SDK's FCM service (com.braze:android-sdk-base, not served). A Braze push
 * (data "_ab" = "true") is broadcast to the app as NOTIFICATION_RECEIVED, and one with a title or
 * text is handed to the app's notification factory; the token is kept by the Braze stand-in.
 */
open class BrazeFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        handleBrazeRemoteMessage(this, remoteMessage)
    }

    override fun onNewToken(token: String) {
        Braze.getInstance(this).registeredPushToken = token
    }

    companion object {
        @JvmStatic
        fun isBrazePushNotification(remoteMessage: RemoteMessage): Boolean = remoteMessage.data["_ab"] == "true"

        @JvmStatic
        fun handleBrazeRemoteMessage(context: Context, remoteMessage: RemoteMessage): Boolean {
            if (!isBrazePushNotification(remoteMessage)) return false
            val data = remoteMessage.data
            val notificationExtras = Bundle().apply { data.forEach { (key, value) -> putString(key, value) } }
            val brazeExtras = Bundle()
            data["extra"]?.let { JSONObject(it) }?.let { json -> json.keys().forEach { brazeExtras.putString(it, json.optString(it)) } }
            context.sendBroadcast(
                Intent("com.braze.push.intent.NOTIFICATION_RECEIVED").setPackage(context.packageName).putExtra("extra", brazeExtras)
            )
            if (data.containsKey("t") || data.containsKey("a")) {
                Braze.notificationFactory?.createNotification(BrazeNotificationPayload(notificationExtras, brazeExtras, context))?.let {
                    context.getSystemService(NotificationManager::class.java)?.notify(data.hashCode(), it)
                }
            }
            return true
        }
    }
}
