package com.torneren.android.app.utils

/**
 * Push quiet hours; the times are "HH:mm".
 */
interface QuietModePushSettings {
    var pushQuietModeEnabled: Boolean
    var startTimePush: String
    var endTimePush: String
}
