package com.torneren.android.app.domain

/**
 * Passes the user's privacy strings on to the ad SDKs.
 */
interface PrivacyConfigProvider {
    fun setCCPAString(ccpaString: String)
    fun setGPPString(gppString: String)
}
