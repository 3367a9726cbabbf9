package com.torneren.android.app.data

/**
 * Which API environment the app talks to: "prod", "stage", "qa" or "feature"; "feature" uses the
 * free-text domain stored with [setFeatureDomain].
 */
interface ApiModeStore {
    fun getApiMode(): String
    fun setApiMode(mode: String)
    fun getFeatureDomain(): String
    fun setFeatureDomain(domain: String)

    /** True when the build preset the mode, rather than the settings screen. */
    fun isBuildConfigured(): Boolean
}
