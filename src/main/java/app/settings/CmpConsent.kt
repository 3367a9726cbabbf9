package app.settings

import kotlinx.serialization.Serializable

/**
 * IAB consent (CMP) values read from the app's default SharedPreferences.
 */
@Serializable
data class CmpConsent(
    var isPresent: Boolean = false,
    var subjectToGDPR: String? = null,
    var consentString: String? = null,
    var consentPurposes: String? = null,
    var consentVendors: String? = null,
)
