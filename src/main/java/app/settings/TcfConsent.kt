package app.settings

import kotlinx.serialization.Serializable

/**
 * IAB TCF values read from the app's default SharedPreferences.
 */
@Serializable
data class TcfConsent(
    var tcString: String? = null,
    var tcfVendors: String? = null,
    var vendorLI: String? = null,
    var purposes: String? = null,
    var purposesLI: String? = null,
    var specialFeaturesOptIn: String? = null,
)
