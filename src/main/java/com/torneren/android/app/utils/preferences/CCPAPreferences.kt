/*
 * Implements CCPALocalDataSource over two stores: the app's preferences hold its own privacy flag
 * and IDs, while the iab delegate puts the IAB strings in the default preferences. Every String?
 * property reads an empty stored string as null. The app-store properties write null as an empty
 * string, so a stored empty value and no value look the same.
 */
package com.torneren.android.app.utils.preferences

import com.torneren.android.app.ccpa.data.local.CCPALocalDataSource

/**
 * The app's own privacy choices live in its preferences; the IAB strings go to the default
 * preferences under the IAB keys, where ad SDKs read them.
 */
class CCPAPreferences(
    private val storage: BasePreferencesStorage,
    private val appStorage: AppPreferencesStorage,
) : CCPALocalDataSource {

    /**
     * Reads 0 when nothing has been saved.
     */
    override var ccpaRdp: Int
        get() = storage.getInt(KEY_CCPA_RDP, 0)
        set(value) = storage.saveInt(KEY_CCPA_RDP, value)

    /**
     * Each of these properties gets its own delegate from iab(key), so only the key decides which
     * default-preference entry it reads and writes.
     */
    override var ccpaUSPrivacyString: String? by iab(KEY_IAB_US_PRIVACY)
    override var iabGppHdrVersion: String? by iab(KEY_IAB_GPP_HDR_VERSION)
    override var iabGppHdrSections: String? by iab(KEY_IAB_GPP_HDR_SECTIONS)
    override var iabGppHdrGppString: String? by iab(KEY_IAB_GPP_HDR_GPP_STRING)
    override var iabGppSID: String? by iab(KEY_IAB_GPP_SID)

    /**
     * Null is saved as "", and "" reads back as null; the same holds for ketchUniqueId.
     */
    override var iabGppUsnatGppSID: String?
        get() = storage.getString(KEY_GPP_USNAT_SID, "").ifEmpty { null }
        set(value) = storage.saveString(KEY_GPP_USNAT_SID, value.orEmpty())

    override var ketchUniqueId: String?
        get() = storage.getString(KEY_KETCH_UNIQUE_ID, "").ifEmpty { null }
        set(value) = storage.saveString(KEY_KETCH_UNIQUE_ID, value.orEmpty())

    /**
     * The property argument is ignored by both accessors, so renaming a property does not move its
     * stored value.
     */
    private fun iab(key: String) = object : kotlin.properties.ReadWriteProperty<Any?, String?> {
        override fun getValue(thisRef: Any?, property: kotlin.reflect.KProperty<*>) =
            appStorage.getDefaultPreferenceString(key, "").ifEmpty { null }

        // Unlike the app-store properties, null is handed on as is rather than being turned into
        // "".
        override fun setValue(thisRef: Any?, property: kotlin.reflect.KProperty<*>, value: String?) =
            appStorage.saveDefaultPreferenceString(key, value)
    }

    companion object {
        private const val KEY_CCPA_RDP = "PREFS_CCPA_RDP"
        private const val KEY_GPP_USNAT_SID = "PREFS_GPP_USNAT_SID"
        private const val KEY_KETCH_UNIQUE_ID = "PREFS_KETCH_UNIQUE_ID"
        /**
         * These key names are read by code outside the app, so their spelling must not change.
         */
        private const val KEY_IAB_US_PRIVACY = "IABUSPrivacy_String"
        private const val KEY_IAB_GPP_HDR_VERSION = "IABGPP_HDR_Version"
        private const val KEY_IAB_GPP_HDR_SECTIONS = "IABGPP_HDR_Sections"
        private const val KEY_IAB_GPP_HDR_GPP_STRING = "IABGPP_HDR_GppString"
        private const val KEY_IAB_GPP_SID = "IABGPP_GppSID"
    }
}
