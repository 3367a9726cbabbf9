package com.torneren.android.app.feature_settings.presentation.push

import com.elnefen.magnumapi.network.model.config.AlertsStandardItem

/** One row of the alert customization list; weather alerts lead on to the severe-weather screen instead of a switch. */
data class PushCustomizationAlertItem(
    val alertsStandardItem: AlertsStandardItem,
    val isSubscribed: Boolean,
) {
    val shouldBeArrowRow: Boolean get() = alertsStandardItem.type == AlertsStandardItem.TYPE_WEATHER
}
