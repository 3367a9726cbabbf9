/*
 * Persists the time of the last app-update request as LocalDateTime.toString text, and saves null
 * as an empty string, which reads back as null.
 */
package com.torneren.android.feature_app_update.data

import com.torneren.android.app.utils.preferences.BasePreferencesStorage
import java.time.LocalDateTime

interface AppUpdatePreferencesStore {
    var lastUpdateRequestDate: LocalDateTime?
}

class AppUpdatePreferences(private val storage: BasePreferencesStorage) : AppUpdatePreferencesStore {
    /**
     * Parsing expects the form that the setter writes; any other stored text makes
     * LocalDateTime.parse throw.
     */
    override var lastUpdateRequestDate: LocalDateTime?
        get() = storage.getString(KEY_LAST_UPDATE_REQUEST, "").takeIf { it.isNotEmpty() }?.let(LocalDateTime::parse)
        set(value) = storage.saveString(KEY_LAST_UPDATE_REQUEST, value?.toString().orEmpty())

    private companion object {
        const val KEY_LAST_UPDATE_REQUEST = "last_update_request_date"
    }
}
