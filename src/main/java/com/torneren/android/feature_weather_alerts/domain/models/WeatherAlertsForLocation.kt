/*
 * Alerts for one location, kept together with the location's display name.
 */
package com.torneren.android.feature_weather_alerts.domain.models

data class WeatherAlertsForLocation(val locationName: String, val alerts: List<WeatherAlert>)
