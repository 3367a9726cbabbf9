/*
 * Compose content for the alerts activity: the alerts screen wrapped in the app theme.
 */
package com.torneren.android.feature_weather_alerts.ui

import androidx.compose.runtime.Composable
import com.torneren.android.app.ui.compose.AppTheme
import com.torneren.android.feature_weather_alerts.ui.compose.AlertsScreen

@Composable
fun AlertsActivityContent() {
    AppTheme { AlertsScreen() }
}
