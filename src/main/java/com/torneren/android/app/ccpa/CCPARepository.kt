package com.torneren.android.app.ccpa

/**
 * The user's privacy choices for ads: the CCPA opt-out of sale, the US privacy string and the IAB GPP
 * strings saved from the consent SDK, and the id the consent SDK knows the user by.
 */
interface CCPARepository {
    fun hasUserOptedOutOfSale(): Boolean

    /** [status] is 1 when the user opted out of sale, 0 otherwise. */
    fun saveUserHasOptOutSale(status: Int)

    /** Empty until one is saved. */
    fun getCCPAUSPrivacyString(): String

    fun saveCCPAUSPrivacyString(privacyString: String)

    /** Empty until one is saved. */
    fun getIABGppHDRGppString(): String

    fun saveIABGppHdrVersion(value: String?)

    fun saveIABGppHdrSections(value: String?)

    fun saveIABGppHDRGppString(value: String?)

    fun saveIABGppSID(value: String?)

    fun saveIABGppUsnatGppSID(value: String?)

    /** The same id on every call once created. */
    fun getOrCreateKetchUniqueId(): String
}
