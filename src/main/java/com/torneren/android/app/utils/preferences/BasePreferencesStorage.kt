/*
 * The key-value contract that every preference class in this package builds on; each getter takes
 * the default that callers expect when nothing is stored.
 */
package com.torneren.android.app.utils.preferences

/**
 * Key-value storage of the app's settings.
 */
interface BasePreferencesStorage {
    fun getBoolean(key: String, defaultValue: Boolean): Boolean
    fun getInt(key: String, defaultValue: Int): Int
    fun getString(key: String, defaultValue: String): String
    fun getStringSet(key: String, defaultValue: Set<String>): Set<String>
    fun saveBoolean(key: String, value: Boolean)
    fun saveInt(key: String, value: Int)
    fun saveString(key: String, value: String)
    fun saveStringSet(key: String, value: Set<String>)
    /**
     * FirebaseUserPropertiesPreferences calls this to store null, so that a later read yields the
     * caller's default.
     */
    fun remove(key: String)
}
