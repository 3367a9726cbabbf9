/*
 * Declares the stored severe weather alert settings: three on/off toggles, each read as a property
 * and changed through its setter, plus the alert zip codes.
 */
package com.torneren.android.app.application

/**
 * The user's severe weather alert settings.
 */
interface SevereWeatherStore {
    val isFollowMeEnabled: Boolean
    val isStormApproachingEnabled: Boolean
    val isLightningNearbyEnabled: Boolean
    /**
     * Nullable, so callers must handle a store that holds no zip array.
     */
    val severeWeatherZips: Array<String>?

    fun setFollowMeEnabled(enabled: Boolean)
    fun setStormApproachingEnabled(enabled: Boolean)
    fun setLightningNearbyEnabled(enabled: Boolean)
    fun setSevereWeatherZips(zips: Array<String>)
}
