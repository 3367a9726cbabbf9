/*
 * One-shot requests for the settings screen; the channel event carries the id of the notification
 * channel to open.
 */
package com.torneren.android.app.feature_settings.presentation.push

sealed interface PushSettingsScreenEvent {
    object OpenAppNotificationSettings : PushSettingsScreenEvent
    data class OpenNotificationChannelSettings(val channelId: String) : PushSettingsScreenEvent
    data class ShowToast(val message: String) : PushSettingsScreenEvent
}
