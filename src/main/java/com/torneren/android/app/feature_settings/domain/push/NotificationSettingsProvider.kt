package com.torneren.android.app.feature_settings.domain.push

/** What the system notification settings allow for the app and its channels. */
interface NotificationSettingsProvider {
    fun isPushEnabledForApp(): Boolean
    fun isPushEnabled(channelId: String): Boolean
    fun isSoundEnabled(channelId: String): Boolean
    fun isVibrateEnabled(channelId: String): Boolean
}
