/*
 * Builds and publishes the user's US privacy consent strings. The opt-out state is read from
 * ccpaRepository. updateUserOptOutOfSaleStatus turns it into a four-character string, refreshes
 * comscoreWrapper's persistent labels, and hands privacyConfigProvider that string plus the GPP
 * string when it is not blank.
 */
package com.torneren.android.app.consent

import com.elnefen.android.hub.LOG_TAG
import com.torneren.android.app.ccpa.CCPARepository
import com.torneren.android.app.domain.ComscoreConsent
import com.torneren.android.app.domain.PrivacyConfigProvider
import org.json.JSONException
import org.json.JSONObject

class ConsentUtils(
    private val ccpaRepository: CCPARepository,
    private val comscoreWrapper: ComscoreConsent,
    private val privacyConfigProvider: PrivacyConfigProvider,
) {
    /**
     * Concatenates the version, notice, opt-out and applicability flags in that order, and only
     * the opt-out flag varies: an opted-out user gets "1YYY" and any other user gets "1YNY".
     */
    fun createCCPAPrivacyStringForOpenWrap(): String {
        val notifyOptOutSale = "Y" // if we display the opt out
        val userOptedOutOfSale = ccpaRepository.hasUserOptedOutOfSale()
        val optOutSale =
            if (userOptedOutOfSale) {
                "Y" // whether the user has opted out of the sale of their data
            } else {
                "N"
            }
        val isUSPrivacyApplicable = "Y"
        val versionPart = "1"
        val privacyString = "$versionPart$notifyOptOutSale$optOutSale$isUSPrivacyApplicable"

        return privacyString
    }

    /**
     * The aps_privacy value is taken straight from the repository, not from
     * createCCPAPrivacyStringForOpenWrap. gpp is added only when its string is not blank, and a
     * whitespace-only string also counts as blank. On a JSONException the object is still returned
     * with whatever was put before the failure.
     */
    fun createJsonObjectWithCCPAPrivacyString(): JSONObject {
        val ccpaPrivacyString = ccpaRepository.getCCPAUSPrivacyString()

        val gppString = ccpaRepository.getIABGppHDRGppString()

        val params = JSONObject()
        try {
            params.put("aps_privacy", ccpaPrivacyString)

            if (!gppString.isBlank()) {
                params.put("gpp", gppString)
                println("$LOG_TAG D: Amazon APS: Adding GPP string: $gppString")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return params
    }

    fun getKetchCcpaConsent(): String {
        println("$LOG_TAG D: Using Ketch for CCPA consent for ads, openwrap/amazon..")
        println("$LOG_TAG D: Current opt-out status from repository: ${ccpaRepository.hasUserOptedOutOfSale()}")

        val ccpaString = createCCPAPrivacyStringForOpenWrap()
        println("$LOG_TAG D: CCPA string for openwrap using ketch: $ccpaString")
        return ccpaString
    }

    /**
     * A null string is ignored, which leaves the provider's previous value in place.
     */
    fun setCCPAString(ccpaString: String?) {
        ccpaString?.let {
            privacyConfigProvider.setCCPAString(it)
        }
    }

    fun setGPPString() {
        val gppString = ccpaRepository.getIABGppHDRGppString()
        if (!gppString.isBlank()) {
            println("$LOG_TAG D: Setting GPP string for OpenWrap: $gppString")
            privacyConfigProvider.setGPPString(gppString)
        } else {
            println("$LOG_TAG D: GPP string is blank, not setting for OpenWrap")
        }
    }

    /**
     * Each call reads the opt-out status and GPP string afresh, so calling it after the repository
     * changes pushes the new state to the labels and to both provider strings.
     */
    fun updateUserOptOutOfSaleStatus() {
        val ccpaString = getKetchCcpaConsent()
        println("$LOG_TAG D: Updating user opt-out sale status. Ccpa string result for wrapper is $ccpaString")
        comscoreWrapper.updatePersistentLabels()
        setCCPAString(ccpaString)
        setGPPString()
    }
}
