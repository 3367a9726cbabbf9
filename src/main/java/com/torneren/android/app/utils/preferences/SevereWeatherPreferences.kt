/*
 * Stores the severe-weather alert toggles and zips for SevereWeatherStore; the flags are read-only
 * properties that change only through the setters. The three flag keys are public because
 * WeatherPreferences and ZipPreferences read the same entries. Renaming one of these keys changes
 * what all three classes see.
 */
package com.torneren.android.app.utils.preferences

import com.torneren.android.app.application.SevereWeatherStore

class SevereWeatherPreferences(private val storage: BasePreferencesStorage) : SevereWeatherStore {

    override val isFollowMeEnabled: Boolean
        get() = storage.getBoolean(KEY_FOLLOW_ME_ENABLED, false)

    override val isStormApproachingEnabled: Boolean
        get() = storage.getBoolean(KEY_STORM_APPROACHING_ENABLED, false)

    override val isLightningNearbyEnabled: Boolean
        get() = storage.getBoolean(KEY_LIGHTNING_NEARBY_ENABLED, false)

    /**
     * Stored comma separated. Nothing stored reads as one empty zip.
     */
    override val severeWeatherZips: Array<String>?
        get() = storage.getString(KEY_SEVERE_WEATHER_ZIPS, "").split(",").toTypedArray()

    override fun setFollowMeEnabled(enabled: Boolean) = storage.saveBoolean(KEY_FOLLOW_ME_ENABLED, enabled)

    override fun setStormApproachingEnabled(enabled: Boolean) = storage.saveBoolean(KEY_STORM_APPROACHING_ENABLED, enabled)

    override fun setLightningNearbyEnabled(enabled: Boolean) = storage.saveBoolean(KEY_LIGHTNING_NEARBY_ENABLED, enabled)

    /**
     * Joins the zips with commas, so an empty array is saved as "" and reads back as one empty
     * zip. A zip that contains a comma would split into two on read.
     */
    override fun setSevereWeatherZips(zips: Array<String>) = storage.saveString(KEY_SEVERE_WEATHER_ZIPS, zips.joinToString(","))

    companion object {
        const val KEY_FOLLOW_ME_ENABLED = "follow_me_weather_enabled"
        const val KEY_STORM_APPROACHING_ENABLED = "storm_approaching_enabled"
        const val KEY_LIGHTNING_NEARBY_ENABLED = "lightning_nearby_enabled"
        private const val KEY_SEVERE_WEATHER_ZIPS = "severe_weather_zips"
    }
}
