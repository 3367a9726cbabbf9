/*
 * Holds the String keys and values shared by the user-property code: the property names passed to
 * setUserProperty, two meta tag names, and string values for yes/no flags, solicit types and first
 * content types.
 */
package com.torneren.android.app.ads_analytics.firebase

object FirebaseUserPropertyConstants {

    const val SHARED_EMAIL = "shared_email"
    const val ENABLED_PUSH = "enabled_push"
    const val ENABLED_LOC = "enabled_loc"
    const val FIRST_CONTENT_TYPE = "first_content_type"
    const val ONBOARDING_SOLICIT_TYPE = "onboarding_solicit_type"

    const val META_TAG_SOLICIT_TYPE = "htv-solicit-type"
    const val META_TAG_WELCOME_GATE = "htv-welcome-gate"

    // Values
    const val VALUE_YES = "y"
    const val VALUE_NO = "n"
    const val VALUE_TRUE = "true"

    // Solicit types
    const val SOLICIT_TYPE_NONE = "none"
    const val SOLICIT_TYPE_EMAIL = "email"
    const val SOLICIT_TYPE_PUSH = "push"
    const val SOLICIT_TYPE_LOC = "loc"
    /**
     * Declared as val rather than const because a Set cannot be a compile-time constant. It holds
     * the four solicit type strings for membership checks such as "push" in VALID_SOLICIT_TYPES.
     */
    val VALID_SOLICIT_TYPES: Set<String> = setOf(SOLICIT_TYPE_EMAIL, SOLICIT_TYPE_PUSH, SOLICIT_TYPE_LOC, SOLICIT_TYPE_NONE)

    // First content types
    const val CONTENT_TYPE_LIVE_NEWS = "live_news"
    const val CONTENT_TYPE_VOD_NEWS = "vod_news"
    const val CONTENT_TYPE_CURRENT_CONDITIONS = "current_conditions"
    const val CONTENT_TYPE_FORECAST_VIDEO = "forecast_video"
    const val CONTENT_TYPE_RADAR = "radar"
    const val CONTENT_TYPE_TRAFFIC = "traffic"

}
