/*
 * Exposes four persisted settings as properties whose getters and setters pass straight through to
 * BasePreferencesStorage, each under its own key. Nothing is cached, so every read goes to
 * storage. When a key is absent, the sets read as empty, the disclaimer version reads as -1 and
 * the ratings flag reads as false.
 */
package com.torneren.android.app.utils.preferences

import com.torneren.android.app.application.permissions.PermissionInfoDataStore

class PermissionsPreferences(private val storage: BasePreferencesStorage) :
    PermissionInfoDataStore {
    /**
     * The setter stores the whole set, so adding one permission means reading the set, adding to
     * it and assigning the result back.
     */
    override var askedPermissionsSet: Set<String>
        get() = storage.getStringSet(KEY_ASK_PERMISSIONS, emptySet())
        set(value) {
            storage.saveStringSet(KEY_ASK_PERMISSIONS, value)
        }

    override var neverAskAgainPermissionsSet: Set<String>
        get() = storage.getStringSet(KEY_NEVER_ASK_AGAIN_PERMISSIONS, emptySet())
        set(value) {
            storage.saveStringSet(KEY_NEVER_ASK_AGAIN_PERMISSIONS, value)
        }

    /**
     * Reads -1 until a version is saved, so any saved version of zero or more compares above the
     * unset state.
     */
    var agreedToLocationDisclaimerVersion: Int
        get() = storage.getInt(KEY_AGREED_LOCATION_DISCLAIMER_VERSION, -1)
        set(value) {
            storage.saveInt(KEY_AGREED_LOCATION_DISCLAIMER_VERSION, value)
        }

    var showStoreRatingsPopup: Boolean
        get() = storage.getBoolean(KEY_STORE_RATINGS_POPUP, false)
        set(value) {
            storage.saveBoolean(KEY_STORE_RATINGS_POPUP, value)
        }

    companion object {
        /**
         * Permissions that have been asked to the user.
         */
        private const val KEY_ASK_PERMISSIONS = "askedPermissions"

        /**
         * Permissions never ask again.
         */
        private const val KEY_NEVER_ASK_AGAIN_PERMISSIONS = "neverAskAgainPermissions"

        private const val KEY_AGREED_LOCATION_DISCLAIMER_VERSION = "agreed_location_disclaimer_version"

        private const val KEY_STORE_RATINGS_POPUP = "show_ratings_popup"
    }
}
