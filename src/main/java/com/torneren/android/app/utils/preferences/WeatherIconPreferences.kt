/*
 * Persists a drawable resource id for the weather icon in BasePreferencesStorage. A read returns
 * bg_weather_clear when nothing is stored. On write, anything the storage throws is caught and
 * printed, so assigning the property never propagates an exception.
 */
package com.torneren.android.app.utils.preferences

import com.elnefen.android.hub.LOG_TAG
import com.torneren.android.app.R
import com.torneren.android.app.utils.WeatherIconResourceStore

/**
 * Implementation of handler for weather icon resource preferences using the shared preferences storage.
 */
class WeatherIconPreferences(private val storage: BasePreferencesStorage) :
    WeatherIconResourceStore {

    override var weatherIconResId: Int
        get() = storage.getInt(KEY_PREFS_WEATHER_ICON, R.drawable.bg_weather_clear)
        set(iconId) {
            // The catch covers only exceptions thrown by the storage implementation. A save that
            // fails without throwing is not caught here.
            try {
                storage.saveInt(KEY_PREFS_WEATHER_ICON, iconId)
            } catch (e: Exception) {
                println("$LOG_TAG E: Failed to save weather icon resource ID")
                e.printStackTrace()
            }
        }

    companion object {
        private const val KEY_PREFS_WEATHER_ICON = "PREFS_WEATHER_ICON"
    }
}
