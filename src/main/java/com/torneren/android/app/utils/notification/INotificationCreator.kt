package com.torneren.android.app.utils.notification

fun interface INotificationCreator {
    /**
     * Shows the notification unless its channel is off or quiet hours are on.
     */
    fun showNotificationIfSettingsAllow(notificationRequest: NotificationCreationRequest)
}
