/*
 * One-off requests from the alert customization screen: notification permission, or severe weather
 * alerts.
 */
package com.torneren.android.app.feature_settings.presentation.push

sealed class PushCustomizationsScreenEvent {
    object RequestNotificationPermission : PushCustomizationsScreenEvent()
    object OpenSevereWeatherAlerts : PushCustomizationsScreenEvent()
}
