package com.torneren.android.app.feature_settings.presentation.push

sealed class PushCustomizationsViewState {
    object Loading : PushCustomizationsViewState()

    /** The app config lists no weather or standard alerts. */
    object Empty : PushCustomizationsViewState()

    data class ShowingAlerts(val alerts: List<PushCustomizationAlertItem>) : PushCustomizationsViewState()

    data class Error(val message: String) : PushCustomizationsViewState()
}
