/*
 * Stores the pending onboarding event type for OnboardingStore under a single key. The only way to
 * clear it is to save an empty string, which is what "none pending" reads as.
 */
package com.torneren.android.app.utils.preferences

import com.torneren.android.app.application.OnboardingStore

class OnboardingPreferences(private val storage: BasePreferencesStorage) : OnboardingStore {

    /**
     * Empty when none is pending.
     */
    var pendingOnboardEventType: String
        get() = storage.getString(KEY_PENDING_ONBOARD_EVENT_TYPE, "")
        set(value) = storage.saveString(KEY_PENDING_ONBOARD_EVENT_TYPE, value)

    companion object {
        private const val KEY_PENDING_ONBOARD_EVENT_TYPE = "pendingOnboardEventType"
    }
}
