/*
 * Holds the labels publishViewState posts; isDebugButtonVisible is true in any non-prod mode.
 */
package com.torneren.android.app.feature_settings.presentation

data class SettingsViewState(
    val stationPhoneNumber: String,
    val serverLabelText: String,
    val versionLabelText: String,
    val ccpaText: String,
    val isDebugButtonVisible: Boolean,
)
