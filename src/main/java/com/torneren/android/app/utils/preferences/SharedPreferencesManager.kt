/*
 * Opens the app's private named SharedPreferences file. If that call throws, it prints the error
 * and opens a second private file instead, so callers always receive a store. After such a
 * fallback, values are read from and written to that other file.
 */
package com.torneren.android.app.utils.preferences

import android.content.Context
import android.content.SharedPreferences
import com.elnefen.android.hub.LOG_TAG

/**
 * Manager for accessing shared preferences.
 */
class SharedPreferencesManager(private val context: Context) {

    fun provideSharedPreferences(): SharedPreferences {
        return try {
            context.getSharedPreferences(
                "com.torneren.android",
                Context.MODE_PRIVATE
            )

        } catch (e: Exception) {
            println("$LOG_TAG E: Failed to provide SharedPreferences")
            e.printStackTrace()
            context.getSharedPreferences(
                "default_prefs",
                Context.MODE_PRIVATE
            )
        }
    }
}
