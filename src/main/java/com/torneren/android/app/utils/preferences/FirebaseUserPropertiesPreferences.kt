/*
 * Keeps the one-time Firebase user-property flags and the values recorded with them. The Boolean
 * flags read false until saved, and the String values read null. Strings go through
 * getNullableString and saveNullableString, which treat an empty stored string as absent and
 * remove the key when given null.
 */
package com.torneren.android.app.utils.preferences

/**
 * Which Firebase user properties were already set, so each is set once.
 */
class FirebaseUserPropertiesPreferences(private val storage: BasePreferencesStorage) {

    var hasSetOnboardingSolicit: Boolean
        get() = storage.getBoolean(KEY_HAS_SET_ONBOARDING_SOLICIT, false)
        set(value) = storage.saveBoolean(KEY_HAS_SET_ONBOARDING_SOLICIT, value)

    var onboardingSolicitType: String?
        get() = getNullableString(KEY_ONBOARDING_SOLICIT_TYPE)
        set(value) = saveNullableString(KEY_ONBOARDING_SOLICIT_TYPE, value)

    var hasShownWelcomeGate: Boolean
        get() = storage.getBoolean(KEY_HAS_SHOWN_WELCOME_GATE, false)
        set(value) = storage.saveBoolean(KEY_HAS_SHOWN_WELCOME_GATE, value)

    var hasSetFirstContentType: Boolean
        get() = storage.getBoolean(KEY_HAS_SET_FIRST_CONTENT_TYPE, false)
        set(value) = storage.saveBoolean(KEY_HAS_SET_FIRST_CONTENT_TYPE, value)

    var firstContentType: String?
        get() = getNullableString(KEY_FIRST_CONTENT_TYPE)
        set(value) = saveNullableString(KEY_FIRST_CONTENT_TYPE, value)

    /**
     * An empty stored string reads as null, so saving "" and saving null read back the same.
     */
    private fun getNullableString(key: String): String? = storage.getString(key, "").ifEmpty { null }

    private fun saveNullableString(key: String, value: String?) {
        // Null removes the entry instead of saving "", so the key disappears from storage
        // entirely.
        if (value == null) storage.remove(key) else storage.saveString(key, value)
    }

    companion object {
        private const val KEY_HAS_SET_ONBOARDING_SOLICIT = "fb_has_set_onboarding_solicit"
        private const val KEY_ONBOARDING_SOLICIT_TYPE = "fb_onboarding_solicit_type"
        private const val KEY_HAS_SHOWN_WELCOME_GATE = "fb_has_shown_welcome_gate"
        private const val KEY_HAS_SET_FIRST_CONTENT_TYPE = "fb_has_set_first_content_type"
        private const val KEY_FIRST_CONTENT_TYPE = "fb_first_content_type"
    }
}
