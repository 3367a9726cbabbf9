/*
 * Stores the app's settings as key-value pairs: push options and quiet hours, zip codes, saved
 * alert coordinates, onboarding and tutorial flags, permission history and privacy values. Each
 * getter fetches the preferences again and returns a default when the key is absent. Each setter
 * goes through one of four typed save helpers, which commit and log a Timber error if the write
 * fails. Implementing PermissionInfoDataStore puts permission tracking in the same file. Only
 * saveIABUSPrivacyString writes somewhere else, to the default preferences file.
 */
package com.torneren.android.app.utils

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import com.torneren.android.app.application.Application
import com.torneren.android.app.application.permissions.PermissionInfoDataStore
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG

import timber.log.Timber

/**
 * Every property reads and writes one private file, "com.torneren.android". Setters commit
 * synchronously. A failed write is only logged and is never reported to the caller.
 */
object SharedPrefsUtils : PermissionInfoDataStore {

    /**
     * Read once, when the object is first accessed, so Application.INSTANCE must already hold a
     * context by then.
     */
    val context: Context = Application.INSTANCE.context

    // Shared Preferences
    @JvmStatic
    val preferences: SharedPreferences
        get() = context.getSharedPreferences("com.torneren.android", Context.MODE_PRIVATE)

    /**
     * The setter replaces the whole stored set. To add one entry, copy the current set, add to the
     * copy and assign it, because the Android docs say the instance returned by getStringSet must
     * not be modified.
     */
    var viewedGalleries: Set<String>
        get() = preferences.getStringSet("com.torneren.android.viewed_galleries", HashSet()) ?: emptySet()
        set(data) = saveStringSetPreference("com.torneren.android.viewed_galleries", data)

    /**
     * Reads true on a fresh install until something stores false.
     */
    @JvmStatic
    var isInitialEvent: Boolean
        get() = preferences.getBoolean("CORE_BOOT_EVENT", true)
        set(isInitial) = saveBooleanPreference("CORE_BOOT_EVENT", isInitial)

    var isPushEnabled: Boolean
        get() = preferences.getBoolean("CORE_PUSH_ENABLED", true)
        set(enabled) = saveBooleanPreference("CORE_PUSH_ENABLED", enabled)

    var isPushSoundEnabled: Boolean
        get() = preferences.getBoolean("CORE_PUSH_SOUND_ENABLED", true)
        set(enabled) = saveBooleanPreference("CORE_PUSH_SOUND_ENABLED", enabled)

    var isPushVibrateEnabled: Boolean
        get() = preferences.getBoolean("CORE_PUSH_VIBRATE_ENABLED", true)
        set(enabled) = saveBooleanPreference("CORE_PUSH_VIBRATE_ENABLED", enabled)

    /**
     * Quiet mode defaults to off, while the other push flags above default to on.
     */
    var pushQuietModeEnabled: Boolean
        get() = preferences.getBoolean("CORE_PUSH_QUIET_MODE_ENABLED", false)
        set(enabled) = saveBooleanPreference("CORE_PUSH_QUIET_MODE_ENABLED", enabled)

    /**
     * Quiet-hour times are plain text, "00:00" when unset. The format is not checked here.
     */
    @JvmStatic
    var startTimePush: String
        get() = preferences.getString("CORE_PUSH_QUIET_START_TIME", "00:00") ?: ""
        set(startTime) = saveStringPreference("CORE_PUSH_QUIET_START_TIME", startTime)

    @JvmStatic
    var endTimePush: String
        get() = preferences.getString("CORE_PUSH_QUIET_END_TIME", "00:00") ?: ""
        set(endTime) = saveStringPreference("CORE_PUSH_QUIET_END_TIME", endTime)

    /**
     * 0 is what callers get when no home id has been stored.
     */
    @JvmStatic
    var pushHomeCoid: Int
        get() = preferences.getInt("CORE_PUSH_HOME_COID", 0)
        set(coid) = saveIntPreference("CORE_PUSH_HOME_COID", coid)

    var userManuallyInputtedZipString: String
        get() = preferences.getString("PREFS_USER_MANUALLY_INPUTTED_ZIPCODE", "") ?: ""
        set(zip) = saveStringPreference("PREFS_USER_MANUALLY_INPUTTED_ZIPCODE", zip)

    @JvmStatic
    var defaultZipString: String
        get() = preferences.getString("PREFS_DEFAULT_ZIPCODE", "") ?: ""
        set(zip) = saveStringPreference("PREFS_DEFAULT_ZIPCODE", zip)

    /**
     * Stored and returned as one opaque string. Nothing here parses it.
     */
    @JvmStatic
    var zipQueries: String
        get() = preferences.getString("PREFS_ZIP_QUERIES", "") ?: ""
        set(queriesJson) = saveStringPreference("PREFS_ZIP_QUERIES", queriesJson)

    /**
     * Coordinates are kept as strings with a default of "0.0", and callers parse them. Latitude
     * and longitude are separate keys with separate commits, so a pair is not written as one unit.
     */
    var savedStormApproachingLatitude: String
        get() = preferences.getString("storm_approaching_latitude", "0.0") ?: "0.0"
        set(locationString) = saveStringPreference("storm_approaching_latitude", locationString)

    var savedStormApproachingLongitude: String
        get() = preferences.getString("storm_approaching_longitude", "0.0") ?: "0.0"
        set(locationString) = saveStringPreference("storm_approaching_longitude", locationString)

    var savedLightningNearbyLatitude: String
        get() = preferences.getString("lightning_nearby_latitude", "0.0") ?: "0.0"
        set(locationString) = saveStringPreference("lightning_nearby_latitude", locationString)

    var savedLightningNearbyLongitude: String
        get() = preferences.getString("lightning_nearby_longitude", "0.0") ?: "0.0"
        set(locationString) = saveStringPreference("lightning_nearby_longitude", locationString)

    /**
     * Defaults to the bg_weather_clear drawable id when nothing is stored.
     */
    @JvmStatic
    var weatherIconResId: Int
        get() = preferences.getInt("PREFS_WEATHER_ICON", com.torneren.android.app.R.drawable.bg_weather_clear)
        set(iconId) = saveIntPreference("PREFS_WEATHER_ICON", iconId)

    var savedCoids: List<Int>
        get() {
            // The list is kept as one comma-joined string. For example, "3,x,7" splits to
            // ["3","x","7"], and an unset value splits to [""].
            val coids = preferences.getString("SAVED_COIDS", "").orEmpty().split(",")
            // mapNotNull drops anything that is not an integer, so "3,x,7" gives [3,7] and an
            // unset value gives an empty list.
            return coids.mapNotNull { it.toIntOrNull() }
        }
        set(value) = saveStringPreference("SAVED_COIDS", value.joinToString(","))

    var widgetData: String
        get() = preferences.getString("widget_data", "") ?: ""
        set(data) = saveStringPreference("widget_data", data)

    @JvmStatic
    var isAppFirstLaunch: Boolean
        get() = preferences.getBoolean("IS_APP_FIRST_LAUNCH", true)
        set(isFirstLaunch) = saveBooleanPreference("IS_APP_FIRST_LAUNCH", isFirstLaunch)

    /**
     * Reads "prod" until another mode is stored.
     */
    @JvmStatic
    var apiMode: String
        get() = preferences.getString("api_mode", "prod") ?: ""
        set(mode) = saveStringPreference("api_mode", mode)

    /**
     * Stored under the key "url".
     */
    var featureDomain: String
        get() = preferences.getString("url", "") ?: ""
        set(domain) = saveStringPreference("url", domain)

    @JvmStatic
    var userViewedAVideo: Boolean
        get() = preferences.getBoolean("viewed_video", false)
        set(viewed) = saveBooleanPreference("viewed_video", viewed)

    var userViewedAStory: Boolean
        get() = preferences.getBoolean("viewed_story", false)
        set(viewed) = saveBooleanPreference("viewed_story", viewed)

    var userViewedAGallery: Boolean
        get() = preferences.getBoolean("viewed_gallery", false)
        set(viewed) = saveBooleanPreference("viewed_gallery", viewed)

    var hasSavedContent: Boolean
        get() = preferences.getBoolean("SAVED_CONTENT_TUTORIAL", false)
        set(saved) = saveBooleanPreference("SAVED_CONTENT_TUTORIAL", saved)

    var skipWalkthrough: Boolean
        get() = preferences.getBoolean("skip_walkthrough", false)
        set(value) = saveBooleanPreference("skip_walkthrough", value)

    /**
     * A null default plus the elvis operator means callers see "" when nothing is pending.
     */
    var pendingOnboardEventType: String
        get() = preferences.getString("pendingOnboardEventType", null) ?: ""
        set(value) = saveStringPreference("pendingOnboardEventType", value)

    /**
     * -1 means no disclaimer version has been agreed to yet.
     */
    var agreedToLocationDisclaimerVersion: Int
        get() = preferences.getInt("agreed_location_disclaimer_version", -1)
        set(value) = saveIntPreference("agreed_location_disclaimer_version", value)

    var shouldRequestAutoplayVideo: Boolean
        get() = preferences.getBoolean("request_autoplay", true)
        set(value) = saveBooleanPreference("request_autoplay", value)

    /**
     * The getter never returns null. An unset value splits to [""], so callers get a one-element
     * array holding an empty string, not an empty array. "10001,94105" gives two entries. A null
     * assignment stores "".
     */
    @JvmStatic
    var severeWeatherZips: Array<String>?
        get() {
            val zips = preferences.getString("severe_weather_zips", "")
            return zips?.split(",")?.toTypedArray() ?: arrayOf()
        }
        set(value) = saveStringPreference("severe_weather_zips", value?.joinToString(",") ?: "")

    @JvmStatic
    var isFollowMeEnabled: Boolean
        get() = preferences.getBoolean("follow_me_weather_enabled", false)
        set(enabled) = saveBooleanPreference("follow_me_weather_enabled", enabled)

    @JvmStatic
    var isStormApproachingEnabled: Boolean
        get() = preferences.getBoolean("storm_approaching_enabled", false)
        set(enabled) = saveBooleanPreference("storm_approaching_enabled", enabled)

    @JvmStatic
    var isLightningNearbyEnabled: Boolean
        get() = preferences.getBoolean("lightning_nearby_enabled", false)
        set(enabled) = saveBooleanPreference("lightning_nearby_enabled", enabled)

    @JvmStatic
    var userLocationZip: String
        get() = preferences.getString("PREFS_USER_LOCATION_ZIPCODE", "") ?: ""
        set(value) = saveStringPreference("PREFS_USER_LOCATION_ZIPCODE", value)

    /* PermissionInfoDataStore implementation */

    override var askedPermissionsSet: Set<String>
        get() = preferences.getStringSet("askedPermissions", emptySet()) ?: emptySet()
        set(value) = saveStringSetPreference("askedPermissions", value)

    /**
     * Same whole-set replacement rule as askedPermissionsSet. Build a new set instead of modifying
     * the one returned.
     */
    override var neverAskAgainPermissionsSet: Set<String>
        get() = preferences.getStringSet("neverAskAgainPermissions", emptySet())
                ?: emptySet()
        set(value) = saveStringSetPreference("neverAskAgainPermissions", value)

    /* Advertising and Tracking */

    var isAutoplayVideoEnabled: Boolean
        get() = preferences.getBoolean("autoplay_enabled", false)
        set(isEnabled) = saveBooleanPreference("autoplay_enabled", isEnabled)

    /**
     * Stored as an int under "gad_rdp", 0 when unset.
     */
    var ccpaRdp: Int
        get() = preferences.getInt("gad_rdp", 0)
        set(value) = saveIntPreference("gad_rdp", value)

    /**
     * Unlike the properties, this writes to the app's default SharedPreferences file, not
     * "com.torneren.android".
     */
    fun saveIABUSPrivacyString(str: String?) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = prefs.edit()
        // A null, empty or whitespace-only string removes the key instead of storing it.
        if (str.isNullOrBlank())
            editor.remove("IABUSPrivacy_String")
        else
            editor.putString("IABUSPrivacy_String", str)
        // commit writes synchronously, and its boolean result is not checked here.
        editor.commit()
    }

    /* Push notifications */

    @JvmStatic
    var userPushSubscriptions: String
        get() = preferences.getString("user_push_subscriptions", "") ?: ""
        set(pushSubscriptions) = saveStringPreference("user_push_subscriptions", pushSubscriptions)

    /* Utils methods */

    private fun reportPreferenceException(key: String, value: String) {
        // The value is put into the log message so the failing write can be identified.
        val badKey = "key: $key - value: $value"
        // Timber.tag applies only to the next log call, so it must come right before Timber.e.
        Timber.tag(LOG_TAG)
        // The exception is created just to carry a stack trace into the log. It is never thrown.
        Timber.e(SaveToPreferencesException(), badKey)
    }

    /**
     * Each helper opens a fresh editor and commits one key. commit blocks the calling thread until
     * the write finishes.
     */
    private fun saveBooleanPreference(key: String, value: Boolean) {
        // if we can't commit that's bad news.
        if (!preferences.edit().putBoolean(key, value).commit()) {
            reportPreferenceException(key, value.toString())
        }
    }

    /**
     * Same commit-and-log pattern as saveBooleanPreference, for strings.
     */
    private fun saveStringPreference(key: String, value: String) {
        // if we can't commit that's bad news.
        if (!preferences.edit().putString(key, value).commit()) {
            reportPreferenceException(key, value)
        }
    }

    /**
     * Same pattern for ints. The value is turned into text only for the log message.
     */
    private fun saveIntPreference(key: String, value: Int) {
        // if we can't commit that's bad news.
        if (!preferences.edit().putInt(key, value).commit()) {
            reportPreferenceException(key, value.toString())
        }
    }

    /**
     * value.toString() puts the set's contents into the log message.
     */
    private fun saveStringSetPreference(key: String, value: Set<String>) {
        // if we can't commit that's bad news.
        if (!preferences.edit().putStringSet(key, value).commit()) {
            reportPreferenceException(key, value.toString())
        }
    }

    /**
     * Private and used only as a log marker, so callers never see it.
     */
    private class SaveToPreferencesException : Exception("Error saving value to the Shared Preferences.")
}
