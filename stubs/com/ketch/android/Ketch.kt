package com.ketch.android

import com.ketch.android.data.Consent
import com.ketch.android.data.HideExperienceStatus
import com.ketch.android.data.KetchConfig
import com.ketch.android.data.WillShowExperienceType

/**
 * Stand-in for the Ketch consent SDK (com.ketch.android, not served). There is no Ketch server and
 * no web experience: consent and the saved IAB strings are kept in memory for the process, load()
 * reports the kept consent to the listener, and a consent or preferences experience is never shown
 * (the listener hears onDismiss(WillNotShow)).
 */
class Ketch internal constructor(private val listener: Listener?) {
    private var jurisdiction: String? = null
    private var identities: Map<String, String> = emptyMap()

    fun setJurisdiction(jurisdiction: String?) {
        this.jurisdiction = jurisdiction
    }

    fun setIdentities(identities: Map<String, String>) {
        this.identities = identities
    }

    fun load(shouldRetry: Boolean) {
        listener?.onJurisdictionUpdated(jurisdiction)
        listener?.onConsentUpdated(consent)
    }

    fun showConsent() {
        listener?.onDismiss(HideExperienceStatus.WillNotShow)
    }

    fun showPreferencesTab(tabs: List<PreferencesTab>, tab: PreferencesTab, isDialog: Boolean, showCloseButton: Boolean, bottomPadding: Int) {
        listener?.onDismiss(HideExperienceStatus.WillNotShow)
    }

    fun getSavedString(key: String): String? = savedStrings[key]

    enum class LogLevel { DEBUG, INFO, WARN, ERROR }

    enum class PreferencesTab { OVERVIEW, RIGHTS, CONSENTS, SUBSCRIPTIONS }

    interface Listener {
        fun onConfigUpdated(config: KetchConfig?)
        fun onConsentUpdated(consent: Consent)
        fun onDismiss(status: HideExperienceStatus)
        fun onEnvironmentUpdated(environment: String?)
        fun onError(errMsg: String?)
        fun onGPPUpdated(values: Map<String, Any?>)
        fun onHasShownExperience()
        fun onIdentitiesUpdated(identities: String?)
        fun onJurisdictionUpdated(jurisdiction: String?)
        fun onRegionInfoUpdated(regionInfo: String?)
        fun onShow()
        fun onTCFUpdated(values: Map<String, Any?>)
        fun onUSPrivacyUpdated(values: Map<String, Any?>)
        fun onWillShowExperience(type: WillShowExperienceType)
    }

    companion object {
        /** The user's consent, kept for the process (the SDK's stored consent). */
        @JvmStatic
        var consent: Consent = Consent(emptyMap())

        /** The IAB strings the SDK saved, by key (e.g. "IABGPP_HDR_GppString"). */
        @JvmStatic
        val savedStrings: MutableMap<String, String> = mutableMapOf()
    }
}
