/*
 * Keeps two one-time Firebase user properties, the onboarding solicit type and the first content
 * type, and sets yes/no flags for push, location and shared email; preferences record what was
 * already sent. Startup seeds the solicit type as "none", and a dismissed in-app message can later
 * replace that default once. A dismissed in-app message also records whether a welcome gate was
 * shown. The first content type is recorded only after that welcome gate flag is set, and only for
 * the first tracked screen. Most public methods catch exceptions and log them instead of throwing.
 */
package com.torneren.android.app.push

import com.elnefen.android.hub.androidutils.miscellaneous.LOG_TAG
import com.elnefen.magnumapi.network.model.data.Meta
import com.torneren.android.app.ads_analytics.firebase.FirebaseUserPropertiesCoordinator
import com.torneren.android.app.ads_analytics.firebase.FirebaseUserPropertiesManager
import com.torneren.android.app.utils.ContentMetaUtils
import com.torneren.android.app.utils.IamMetaTagParser
import com.torneren.android.app.utils.preferences.FirebaseUserPropertiesPreferences
import timber.log.Timber

class FirebaseUserPropertiesCoordinatorImpl(
    private val preferences: FirebaseUserPropertiesPreferences,
    private val firebaseManager: FirebaseUserPropertiesManager
) : FirebaseUserPropertiesCoordinator {

    /**
     * Both checks must pass, so a stored value without the flag, or the flag without a value,
     * leaves the property untouched.
     */
    override suspend fun initializeAtStartup() {
        try {
            // onboarding_solicit_type: set default to "none" (only if not already set)
            if (!preferences.hasSetOnboardingSolicit && preferences.onboardingSolicitType == null) {
                Timber.tag(LOG_TAG).d("Setting default onboarding_solicit_type = none")
                firebaseManager.setOnboardingSolicitType("none")
                preferences.onboardingSolicitType = "none"
                preferences.hasSetOnboardingSolicit = true
            } else {
                Timber.tag(LOG_TAG).d("onboarding_solicit_type already set, skipping default")
            }
        } catch (e: Exception) {
            Timber.tag(LOG_TAG).e(e, "Error in initializeAtStartup")
        }
    }

    override suspend fun handleInAppMessageDismissed(html: String?) {
        try {
            Timber.tag(LOG_TAG).d("Processing IAM")

            // A null parse result ends processing without changing any preference.
            val parsedData = IamMetaTagParser.parse(html)
            if (parsedData == null) {
                Timber.tag(LOG_TAG).w("Failed to parse IAM HTML")
                return
            }

            Timber.tag(LOG_TAG).d("Parsed IAM - welcomeGate=${parsedData.isWelcomeGate}, solicitType=${parsedData.solicitType}")

            // Track welcome gate shown
            if (parsedData.isWelcomeGate) {
                Timber.tag(LOG_TAG).d("Welcome gate detected")
                // This flag gates recordFirstContentType, so first content is tracked only after a
                // welcome gate message has been dismissed.
                preferences.hasShownWelcomeGate = true
            }

            // Handle solicit type with parsed value
            val solicitType = parsedData.solicitType
            if (solicitType != null) {
                // Exceptions thrown here are caught by the surrounding handler, because
                // recordOnboardingSolicitType has no try of its own.
                recordOnboardingSolicitType(solicitType)
            } else {
                Timber.tag(LOG_TAG).d("No solicit type found in IAM")
            }
        } catch (e: Exception) {
            Timber.tag(LOG_TAG).e(e, "Error handling IAM")
        }
    }

    /**
     * Each fixed label goes through recordFirstContentType, so only the first of these calls made
     * after the welcome gate sets the property.
     */
    override fun trackFirstContentCurrentConditions() =
        recordFirstContentType("current_conditions")

    override fun trackFirstContentForecastVideo() =
        recordFirstContentType("forecast_video")

    override fun trackFirstContentLiveNews() =
        recordFirstContentType("live_news")

    override fun trackFirstContentRadar() =
        recordFirstContentType("radar")

    override fun trackFirstContentTraffic() =
        recordFirstContentType("traffic")

    override fun trackFirstContentVodNews() =
        recordFirstContentType("vod_news")

    override fun trackFirstContentArticle(meta: Meta?, coid: Int) {
        // A null meta or a null extracted category only logs. For example, category "Weather" is
        // recorded as "article_weather" after lowercasing.
        meta?.let { with(ContentMetaUtils) { it.extractCategory() } }?.let { category ->
            recordFirstContentType("article_$category")
        } ?: Timber.tag(LOG_TAG).d("Cannot track article - no category found for coid=$coid")
    }

    /**
     * The booleans map to "y" or "n". Push is sent before location, so a failure while setting
     * push skips the location property.
     */
    override fun updatePermissionProperties(hasPush: Boolean, hasLoc: Boolean) {
        val pushValue = if (hasPush) "y" else "n"
        val locValue = if (hasLoc) "y" else "n"
        try {
            Timber.tag(LOG_TAG).d("Updating permission properties - push=$pushValue, loc=$locValue")
            firebaseManager.setEnabledPush(pushValue)
            firebaseManager.setEnabledLoc(locValue)
        } catch (e: Exception) {
            Timber.tag(LOG_TAG).e(e, "Error updating permission properties")
        }
    }

    override fun updateSharedEmail(hasEmail: Boolean) {
        try {
            val emailValue = if (hasEmail) "y" else "n"
            Timber.tag(LOG_TAG).d("Updating shared_email = $emailValue")
            firebaseManager.setSharedEmail(emailValue)
        } catch (e: Exception) {
            Timber.tag(LOG_TAG).e(e, "Error updating shared email")
        }
    }

    /**
     * Helper to record onboarding_solicit_type when IAM is dismissed.
     */
    fun recordOnboardingSolicitType(solicitType: String) {
        Timber.tag(LOG_TAG).d("Handling first solicit: $solicitType")

        // Don't overwrite if already set to a real value (not "none")
        val currentValue = preferences.onboardingSolicitType
        // The "none" default may be replaced once. Startup stores "none", a later "video"
        // overwrites it, and a further "push" is then skipped because the stored value is no
        // longer "none".
        if (preferences.hasSetOnboardingSolicit && currentValue != "none") {
            Timber.tag(LOG_TAG).d("onboarding_solicit_type already set to real value ($currentValue), skipping")
            return
        }

        // Firebase is updated before the preferences, so a throw here leaves the flag unset and a
        // later call tries again.
        firebaseManager.setOnboardingSolicitType(solicitType)
        preferences.onboardingSolicitType = solicitType
        preferences.hasSetOnboardingSolicit = true

        Timber.tag(LOG_TAG).d("Set onboarding_solicit_type = $solicitType")
    }

    private fun recordFirstContentType(value: String) {
        try {
            // Don't track if welcome gate hasn't been shown yet
            if (!preferences.hasShownWelcomeGate) {
                Timber.tag(LOG_TAG).d("Welcome gate not shown yet, skipping first_content_type")
                return
            }

            // Check if already set
            if (preferences.hasSetFirstContentType) {
                Timber.tag(LOG_TAG).d("first_content_type already set, skipping")
                return
            }

            val lowercase = value.lowercase()
            Timber.tag(LOG_TAG).d("Setting first_content_type = $lowercase")
            // Preferences are marked only after this call returns, so an exception here lets the
            // next tracked screen retry.
            firebaseManager.setFirstContentType(lowercase)

            // Mark as set
            preferences.firstContentType = lowercase
            preferences.hasSetFirstContentType = true
        } catch (e: Exception) {
            Timber.tag(LOG_TAG).e(e, "Error setting first_content_type")
        }
    }
}
