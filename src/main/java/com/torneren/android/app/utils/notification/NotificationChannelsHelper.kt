/*
 * Sets up and inspects the app's Android notification channels. One call replaces a legacy general
 * channel with a new one that has lights, vibration and a sound taken from the raw resource
 * pushalert. The other calls read channel state or open the system notification settings screens.
 * Every lookup goes through the NotificationManager of the passed context. The push, sound and
 * vibrate checks all use getChannel, so a failed lookup counts as disabled. The object needs API
 * 26, where channels first exist.
 */
package com.torneren.android.app.utils.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import androidx.annotation.RequiresApi
import androidx.compose.runtime.internal.StabilityInferred
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import torneren.android.feature_common.R
import kotlin.jvm.JvmStatic
import timber.log.Timber

@RequiresApi(Build.VERSION_CODES.O)
@StabilityInferred(parameters = 1)
object NotificationChannelsHelper {
    /**
     * Android applies sound, lights and vibration only when a channel id is first created, and
     * later calls with the same id cannot change them. That is why this builds a new id and
     * deletes the legacy one first, and why repeat calls leave the user's edits in place.
     */
    @JvmStatic
    fun createGeneralNotificationChannel(context: Context) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Remove the legacy channel that is replaced by "new_notif_chan_general".
        try {
            // Failure here is logged and swallowed so that the new channel is still created.
            notificationManager.deleteNotificationChannel("notif_chan_general")
        } catch (e: Exception) {
            Timber.tag(LOG_TAG).e(e, "Failed to delete old notification channel.")
        }

        // The id is distinct from the deleted legacy id, so the settings below take effect as a
        // fresh channel.
        val channelId = "new_notif_chan_general"
        val channelName = context.getString(R.string.notif_chan_general_name)
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val channel = NotificationChannel(channelId, channelName, importance)
        channel.description = context.getString(R.string.notif_chan_general_description)

        channel.enableLights(true)
        channel.lightColor = Color.BLUE

        channel.enableVibration(true)

        var uri: Uri? = null
        try {
            // The uri stays null only if parsing throws, and in that case the channel keeps the
            // system default sound.
            uri = Uri.parse("android.resource://${context.packageName}/raw/pushalert")
        } catch (e: Exception) {
            Timber.tag(LOG_TAG).e(e, "Failed to get notification sound file Uri.")
        }
        if (uri != null) {
            // setSound takes audio attributes alongside the uri; USAGE_NOTIFICATION marks the
            // sound as a notification sound.
            val audioAttributes = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
            channel.setSound(uri, audioAttributes)
        }

        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Returns null when no channel has this id or when the lookup throws; the failure is logged
     * with the id.
     */
    fun getChannel(context: Context, id: String): NotificationChannel? {
        return try {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.getNotificationChannel(id)
        }
        catch (e: Exception) {
            Timber.tag(LOG_TAG).e(e, "Channel ID: $id")
            null
        }
    }

    fun isPushEnabledForApp(context: Context): Boolean {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return notificationManager.areNotificationsEnabled()
    }

    fun isPushEnabledForChannel(context: Context, channelId: String): Boolean {
        val channel = getChannel(context, channelId)
        // IMPORTANCE_NONE means the user blocked the channel. A missing channel also gives false.
        // The app-wide switch is not checked here and needs isPushEnabledForApp.
        return channel != null && channel.importance != NotificationManager.IMPORTANCE_NONE
    }

    fun isSoundEnabled(context: Context, channelId: String): Boolean {
        val channel = getChannel(context, channelId)
        // Sound is inferred from importance, not from the channel's sound uri. DEFAULT (3) and
        // HIGH make sound. If a user lowers the channel to LOW (2), this returns false even though
        // a sound is set.
        return channel != null && channel.importance >= NotificationManager.IMPORTANCE_DEFAULT
    }

    fun isVibrateEnabled(context: Context, channelId: String): Boolean {
        val channel = getChannel(context, channelId)
        return channel != null && channel.shouldVibrate()
    }

    fun openAppNotificationSettings(activity: HTVActivity) {
        // Opens the app-level notification page, not a single channel.
        val settingsIntent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        settingsIntent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        activity.startActivity(settingsIntent)
    }

    fun openNotificationChannelSettings(activity: HTVActivity, channelId: String) {
        // An empty or missing id opens nothing and gives no feedback to the caller.
        if (!TextUtils.isEmpty(channelId)) {
            val settingsIntent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
            settingsIntent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId)
            settingsIntent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
            activity.startActivity(settingsIntent)
        }
    }
}
