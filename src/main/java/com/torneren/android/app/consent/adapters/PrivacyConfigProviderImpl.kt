/*
 * Passes the user's CCPA and GPP strings to the given OpenWrap configuration. Each setter forwards
 * its string unchanged.
 */
package com.torneren.android.app.consent.adapters

import com.pubmatic.openwrap.POWConfiguration
import com.torneren.android.app.domain.PrivacyConfigProvider

/** Hands the user's privacy strings to OpenWrap's video bidding. */
class PrivacyConfigProviderImpl(private val configuration: POWConfiguration) : PrivacyConfigProvider {
    override fun setCCPAString(ccpaString: String) {
        configuration.setCCPA(ccpaString)
    }

    override fun setGPPString(gppString: String) {
        configuration.setGPPString(gppString)
    }
}
