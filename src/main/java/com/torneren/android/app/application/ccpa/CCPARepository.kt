/*
 * Contract for reading and refreshing a user's opt-out-of-sale flag and consent-check switch.
 */
package com.torneren.android.app.application.ccpa

interface CCPARepository {
    fun shouldCheckConsentStatusInCF(): Boolean
    fun hasUserOptedOutOfSale(): Boolean
    suspend fun updateUserOptOutStatus(brazeDeviceId: String?)
}
