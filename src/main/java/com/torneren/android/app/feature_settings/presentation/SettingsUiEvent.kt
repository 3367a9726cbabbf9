/*
 * Lists the settings screen's user actions as a sealed set of events; only the autoplay toggle,
 * the CCPA tap and the entered address carry data.
 */
package com.torneren.android.app.feature_settings.presentation

/** What the user did on the settings screen; [SettingsViewModel.onEvent] handles each. */
sealed interface SettingsUiEvent {
    data object PushNotificationsClicked : SettingsUiEvent
    data class AutoplayToggled(val enabled: Boolean) : SettingsUiEvent
    data object SendTipsClicked : SettingsUiEvent
    data object ReportBugsClicked : SettingsUiEvent
    data object CallStationClicked : SettingsUiEvent
    data object DebugInfoClicked : SettingsUiEvent
    data object VersionLabelClicked : SettingsUiEvent
    data object ServerLabelLongClicked : SettingsUiEvent
    data object PrivacyClicked : SettingsUiEvent
    data object TermsClicked : SettingsUiEvent
    /**
     * The Context the tap came from, read from the composition.
     */
    data class CcpaClicked(val activityContext: android.content.Context?) : SettingsUiEvent
    /**
     * The address confirmed in the feature domain dialog.
     */
    data class FeatureUrlEntered(val url: String) : SettingsUiEvent
}
