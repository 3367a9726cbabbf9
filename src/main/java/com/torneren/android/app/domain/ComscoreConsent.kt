package com.torneren.android.app.domain

fun interface ComscoreConsent {
    /**
     * Hands the current consent to the audience measurement labels.
     */
    fun updatePersistentLabels()
}
