/*
 * Writes Firebase user properties through an injected FirebaseAnalytics instance, with one setter
 * per property key from FirebaseUserPropertyConstants. Every setter takes the same two steps: it
 * logs a debug line naming the key and value, then passes the value unchanged to setUserProperty,
 * without validating or mapping the String.
 */
package com.torneren.android.app.ads_analytics.firebase

import com.google.firebase.analytics.FirebaseAnalytics
import com.elnefen.android.hub.androidutils.miscellaneous.LOG_TAG
import com.torneren.android.app.ads_analytics.firebase.FirebaseUserPropertyConstants.ENABLED_LOC
import com.torneren.android.app.ads_analytics.firebase.FirebaseUserPropertyConstants.ENABLED_PUSH
import com.torneren.android.app.ads_analytics.firebase.FirebaseUserPropertyConstants.FIRST_CONTENT_TYPE
import com.torneren.android.app.ads_analytics.firebase.FirebaseUserPropertyConstants.ONBOARDING_SOLICIT_TYPE
import com.torneren.android.app.ads_analytics.firebase.FirebaseUserPropertyConstants.SHARED_EMAIL
import timber.log.Timber

class FirebaseUserPropertiesManagerImpl(private val analytics: FirebaseAnalytics) : FirebaseUserPropertiesManager {
    override fun setSharedEmail(hasEmail: String) {
        val message = "FirebaseUserPropertiesManager: Setting $SHARED_EMAIL = $hasEmail"
        // Timber.tag sets a tag for the next log call on the current thread only, so it must stay
        // directly before Timber.d for the message to carry LOG_TAG.
        Timber.tag(this.LOG_TAG)
        Timber.d(message)
        // The value reaches Firebase exactly as given; for example, a caller passing "y" stores
        // "y" under shared_email.
        analytics.setUserProperty(SHARED_EMAIL, hasEmail)

    }

    override fun setEnabledPush(isEnabled: String) {
        val message = "FirebaseUserPropertiesManager: Setting $ENABLED_PUSH = $isEnabled"
        Timber.tag(this.LOG_TAG)
        Timber.d(message)
        analytics.setUserProperty(ENABLED_PUSH, isEnabled)

    }

    override fun setEnabledLoc(isEnabled: String) {
        val message = "FirebaseUserPropertiesManager: Setting $ENABLED_LOC = $isEnabled"
        Timber.tag(this.LOG_TAG)
        Timber.d(message)
        analytics.setUserProperty(ENABLED_LOC, isEnabled)
    }

    override fun setFirstContentType(contentType: String) {
        val message = "FirebaseUserPropertiesManager: Setting $FIRST_CONTENT_TYPE = $contentType"
        Timber.tag(this.LOG_TAG)
        Timber.d(message)
        analytics.setUserProperty(FIRST_CONTENT_TYPE, contentType)
    }

    /**
     * Here the type is not checked against VALID_SOLICIT_TYPES, so any string passed in is stored
     * as the property value.
     */
    override fun setOnboardingSolicitType(type: String) {
        val message = "FirebaseUserPropertiesManager: Setting $ONBOARDING_SOLICIT_TYPE = $type"
        Timber.tag(this.LOG_TAG)
        Timber.d(message)
        analytics.setUserProperty(ONBOARDING_SOLICIT_TYPE, type)
    }


}
