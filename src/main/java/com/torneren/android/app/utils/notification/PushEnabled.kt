package com.torneren.android.app.utils.notification

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * Whether a push on [channelId] would be shown: notifications are on for the app and the user has
 * not blocked that channel. A channel not created yet counts as on.
 */
fun isPushEnabled(context: Context, channelId: String): Boolean {
    val manager = NotificationManagerCompat.from(context)
    if (!manager.areNotificationsEnabled()) return false
    val channel = manager.getNotificationChannel(channelId) ?: return true
    return channel.importance != NotificationManager.IMPORTANCE_NONE
}
