/*
 * Persists the zip strings for IZipStore, and each one reads as an empty string when unset. The
 * follow-me flag is read under SevereWeatherPreferences' key, so it is the same stored value
 * rather than a separate copy.
 */
package com.torneren.android.app.utils.preferences

import com.torneren.android.app.utils.IZipStore

class ZipPreferences(private val storage: BasePreferencesStorage) : IZipStore {

    override var defaultZipString: String
        get() = storage.getString(KEY_DEFAULT_ZIP, "")
        set(value) = storage.saveString(KEY_DEFAULT_ZIP, value)

    override var userLocationZip: String
        get() = storage.getString(KEY_USER_LOCATION_ZIP, "")
        set(value) = storage.saveString(KEY_USER_LOCATION_ZIP, value)

    override var userManuallyInputtedZipString: String
        get() = storage.getString(KEY_USER_MANUALLY_INPUTTED_ZIP, "")
        set(value) = storage.saveString(KEY_USER_MANUALLY_INPUTTED_ZIP, value)

    /**
     * Kept as one string; this class neither splits it nor checks it.
     */
    override var zipQueries: String
        get() = storage.getString(KEY_ZIP_QUERIES, "")
        set(value) = storage.saveString(KEY_ZIP_QUERIES, value)

    /**
     * Read-only here; the value changes through SevereWeatherPreferences.setFollowMeEnabled.
     */
    override val isFollowMeEnabled: Boolean
        get() = storage.getBoolean(SevereWeatherPreferences.KEY_FOLLOW_ME_ENABLED, false)

    companion object {
        private const val KEY_DEFAULT_ZIP = "PREFS_DEFAULT_ZIPCODE"
        private const val KEY_USER_LOCATION_ZIP = "PREFS_USER_LOCATION_ZIPCODE"
        private const val KEY_USER_MANUALLY_INPUTTED_ZIP = "PREFS_USER_MANUALLY_INPUTTED_ZIPCODE"
        private const val KEY_ZIP_QUERIES = "PREFS_ZIP_QUERIES"
    }
}
