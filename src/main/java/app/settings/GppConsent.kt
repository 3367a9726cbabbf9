package app.settings

import kotlinx.serialization.Serializable

/**
 * IAB GPP values read from the app's default SharedPreferences; gppSid is written as "[2,7]".
 */
@Serializable
data class GppConsent(
    var gppString: String? = null,
    var gppSid: String? = null,
)
