/*
 * Reads the weather settings under the keys that SevereWeatherPreferences defines, with the same
 * false defaults, so both classes see the same values.
 */
package com.torneren.android.app.utils.preferences

import com.torneren.android.app.R

/**
 * Read-only view of the weather settings that SevereWeatherPreferences and WeatherIconPreferences
 * write.
 */
class WeatherPreferences(private val storage: BasePreferencesStorage) {

    val isFollowMeEnabled: Boolean
        get() = storage.getBoolean(SevereWeatherPreferences.KEY_FOLLOW_ME_ENABLED, false)

    val isStormApproachingEnabled: Boolean
        get() = storage.getBoolean(SevereWeatherPreferences.KEY_STORM_APPROACHING_ENABLED, false)

    val isLightningNearbyEnabled: Boolean
        get() = storage.getBoolean(SevereWeatherPreferences.KEY_LIGHTNING_NEARBY_ENABLED, false)

    /**
     * Holds a drawable resource id, and such ids can differ between builds; with nothing stored it
     * reads as the clear-weather background.
     */
    val weatherIconResId: Int
        get() = storage.getInt("PREFS_WEATHER_ICON", R.drawable.bg_weather_clear)
}
