/*
 * Persists the quiet-hours push settings for QuietModePushSettings: an on/off flag plus start and
 * end times that are kept as strings.
 */
package com.torneren.android.app.utils.preferences

import com.torneren.android.app.utils.QuietModePushSettings

class PushPreferences(private val storage: BasePreferencesStorage) : QuietModePushSettings {

    override var pushQuietModeEnabled: Boolean
        get() = storage.getBoolean(KEY_QUIET_MODE_ENABLED, false)
        set(value) = storage.saveBoolean(KEY_QUIET_MODE_ENABLED, value)

    /**
     * Both times default to "00:00", so with nothing saved the start and the end are equal.
     */
    override var startTimePush: String
        get() = storage.getString(KEY_QUIET_START_TIME, DEFAULT_TIME)
        set(value) = storage.saveString(KEY_QUIET_START_TIME, value)

    override var endTimePush: String
        get() = storage.getString(KEY_QUIET_END_TIME, DEFAULT_TIME)
        set(value) = storage.saveString(KEY_QUIET_END_TIME, value)

    companion object {
        private const val KEY_QUIET_MODE_ENABLED = "CORE_PUSH_QUIET_MODE_ENABLED"
        private const val KEY_QUIET_START_TIME = "CORE_PUSH_QUIET_START_TIME"
        private const val KEY_QUIET_END_TIME = "CORE_PUSH_QUIET_END_TIME"
        // The times are plain strings, and nothing here checks their "HH:mm" shape, so any parsing
        // and validation is left to the readers.
        private const val DEFAULT_TIME = "00:00"
    }
}
