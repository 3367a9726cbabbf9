/*
 * Plain strings for the settings screen, each empty when the config lacks that value.
 */
package com.torneren.android.app.feature_settings.domain.models

data class SettingsScreenConfig(
    val stationPhoneNumber: String,
    val ccpaText: String,
    val ccpaUrl: String,
    val privacyPolicyUrl: String,
    val termsAndConditionsUrl: String
)
