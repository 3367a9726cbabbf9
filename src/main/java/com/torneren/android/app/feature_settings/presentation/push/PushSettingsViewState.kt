/*
 * Snapshot of the push settings screen; the start and end fields seed the quiet-mode picker and
 * default to 22:00 and 07:00.
 */
package com.torneren.android.app.feature_settings.presentation.push

data class PushSettingsViewState(
    val isPushEnabled: Boolean = false,
    val isSoundEnabled: Boolean = false,
    val isVibrateEnabled: Boolean = false,
    val isQuietModeEnabled: Boolean = false,
    val quietModeTimeRange: String = "",
    val showTimeRangePicker: Boolean = false,
    val initialStartHour: Int = 22,
    val initialStartMinute: Int = 0,
    val initialEndHour: Int = 7,
    val initialEndMinute: Int = 0
) {
    /**
     * Derived rather than stored, so it always equals isPushEnabled.
     */
    val areSecondaryControlsEnabled: Boolean get() = isPushEnabled
}
