package com.torneren.android.app.consent.adapters

import com.torneren.android.app.ads_analytics.ComscoreWrapper
import com.torneren.android.app.domain.ComscoreConsent

/** Hands the user's consent to comScore through its persistent labels. */
class ComscoreConsentImpl(private val comscoreWrapper: ComscoreWrapper) : ComscoreConsent {
    override fun updatePersistentLabels() {
        comscoreWrapper.updatePersistentLabels()
    }
}
