/*
 * Holds one alert's type, text and UTC start and end times as strings.
 */
package com.torneren.android.feature_weather_alerts.domain.models

data class WeatherAlert(val type: String, val text: String, val startTimeUtc: String, val endTimeUtc: String) {
}
