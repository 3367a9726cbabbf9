/*
 * Wraps two SharedPreferences stores: the main file supplied by SharedPreferencesManager and the
 * app's default preference store, each opened lazily on first use. The typed getters, savers and
 * remove all go to the main store, and only the default-string pair reaches the default store.
 * Every write uses the synchronous commit, and the typed savers log through Timber when commit
 * reports failure.
 */
package com.torneren.android.app.utils.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import timber.log.Timber

/**
 * Preference Manager
 *
 */
class AppPreferencesStorage(private val context: Context) : BasePreferencesStorage {

    /**
     * Lazy defers disk access until the first read or write, and its default synchronized mode
     * opens each store once even across threads.
     */
    private val preferences: Lazy<SharedPreferences> =
        lazy { SharedPreferencesManager(context).provideSharedPreferences() }
    private val defaultPreferences: Lazy<SharedPreferences> =
        lazy { PreferenceManager.getDefaultSharedPreferences(context) }

    fun getPreferences(isDefault: Boolean = false): SharedPreferences =
        if (isDefault) defaultPreferences.value else getMainPreferences()

    private fun getMainPreferences(): SharedPreferences = preferences.value

    private fun logSaveError(key: String, value: String) {
        val message = "key: $key - value: $value"
        Timber.tag(LOG_TAG).e(Exception("Error saving value to the Shared Preferences."), message)
    }

    /**
     * Get a boolean preference.
     */
    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return getMainPreferences().getBoolean(key, defaultValue)
    }

    /**
     * Get a default preference string.
     */
    fun getDefaultPreferenceString(key: String, defaultValue: String): String {
        // The fallback covers a null return from the platform getter, so the caller always gets a
        // non-null String.
        return getPreferences(isDefault = true).getString(key, defaultValue) ?: defaultValue
    }

    /**
     * Get a int preference.
     */
    override fun getInt(key: String, defaultValue: Int): Int {
        return getMainPreferences().getInt(key, defaultValue)
    }

    /**
     * Get a string preference.
     */
    override fun getString(key: String, defaultValue: String): String {
        return getMainPreferences().getString(key, defaultValue) ?: defaultValue
    }

    /**
     * Get a string set preference.
     */
    override fun getStringSet(key: String, defaultValue: Set<String>): Set<String> {
        return getMainPreferences().getStringSet(key, defaultValue) ?: defaultValue
    }

    /**
     * Set default preference string.
     */
    fun saveDefaultPreferenceString(key: String, value: String?) {
        // The write is skipped when the stored value already equals the new one. For example,
        // stored "a" with value "a" commits nothing, while stored "a" with value null or "  "
        // removes the key.
        if (getPreferences(isDefault = true).getString(key, null) != value) {
            getPreferences(isDefault = true).edit().apply {
                if (value.isNullOrBlank()) {
                    remove(key)
                } else {
                    putString(key, value)
                }
            }.commit()
        }
    }

    /**
     * Set Boolean preference.
     */
    override fun saveBoolean(key: String, value: Boolean) {
        // commit blocks until the write finishes and returns false on failure; that result
        // triggers a log entry with the key and value.
        if (!getMainPreferences().edit().putBoolean(key, value).commit()) {
            logSaveError(key, value.toString())
        }
    }

    /**
     * Set Int preference.
     */
    override fun saveInt(key: String, value: Int) {
        if (!getMainPreferences().edit().putInt(key, value).commit()) {
            logSaveError(key, value.toString())
        }
    }

    /**
     * Set String preference.
     */
    override fun saveString(key: String, value: String) {
        if (!getMainPreferences().edit().putString(key, value).commit()) {
            logSaveError(key, value)
        }
    }

    /**
     * Set StringSet preference.
     */
    override fun saveStringSet(key: String, value: Set<String>) {
        if (!getMainPreferences().edit().putStringSet(key, value).commit()) {
            logSaveError(key, value.toString())
        }
    }

    override fun remove(key: String) {
        // The commit result is not checked here, so a failed removal leaves no log entry.
        getMainPreferences().edit().remove(key).commit()
    }

}
