package com.torneren.android.app.ads_analytics.firebase

/** Sets the user properties of [FirebaseUserPropertyConstants] on Firebase Analytics. */
interface FirebaseUserPropertiesManager {
    fun setSharedEmail(hasEmail: String)

    fun setEnabledPush(isEnabled: String)

    fun setEnabledLoc(isEnabled: String)

    fun setFirstContentType(contentType: String)

    fun setOnboardingSolicitType(type: String)
}
