/*
 * Answers the NotificationSettingsProvider questions for the given context: the app-wide, sound
 * and vibrate checks go to NotificationChannelsHelper, and the per-channel push check goes to the
 * top-level isPushEnabled function.
 */
package com.torneren.android.app.feature_settings.domain.push

import android.content.Context
import com.torneren.android.app.utils.notification.NotificationChannelsHelper
import com.torneren.android.app.utils.notification.isPushEnabled

class DefaultNotificationSettingsProvider(private val context: Context) : NotificationSettingsProvider {
    override fun isPushEnabledForApp(): Boolean = NotificationChannelsHelper.isPushEnabledForApp(context)

    override fun isPushEnabled(channelId: String): Boolean = isPushEnabled(context, channelId)

    override fun isSoundEnabled(channelId: String): Boolean = NotificationChannelsHelper.isSoundEnabled(context, channelId)

    override fun isVibrateEnabled(channelId: String): Boolean = NotificationChannelsHelper.isVibrateEnabled(context, channelId)
}
