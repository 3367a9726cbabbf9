package com.torneren.android.app.utils.preferences

import com.torneren.android.app.data.ApiModeStore

/**
 * The API mode and the feature domain, kept under the keys the older SharedPrefsUtils used.
 * No build of this app presets the mode, so it is never build-configured.
 */
class ApiModePreferences(private val storage: BasePreferencesStorage) : ApiModeStore {

    var apiMode: String
        @JvmName("readApiMode") get() = storage.getString(KEY_API_MODE, "prod")
        @JvmName("storeApiMode") set(value) = storage.saveString(KEY_API_MODE, value)

    override fun getApiMode(): String = apiMode

    override fun setApiMode(mode: String) {
        apiMode = mode
    }

    override fun getFeatureDomain(): String = storage.getString(KEY_FEATURE_DOMAIN, "")

    override fun setFeatureDomain(domain: String) = storage.saveString(KEY_FEATURE_DOMAIN, domain)

    override fun isBuildConfigured(): Boolean = false

    private companion object {
        const val KEY_API_MODE = "api_mode"
        const val KEY_FEATURE_DOMAIN = "url"
    }
}
