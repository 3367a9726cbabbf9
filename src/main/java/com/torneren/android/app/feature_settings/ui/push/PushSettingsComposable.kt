/*
 * Shows the push settings screen. It observes the view model's state, hands each switch and the
 * quiet-mode card to a view-model method, and draws the time range picker on top while the state's
 * showTimeRangePicker is set. The picker starts from the state's initial hours and minutes and
 * reports either the confirmed range or a dismissal back to the view model.
 */
package com.torneren.android.app.feature_settings.ui.push

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import com.torneren.android.app.feature_settings.presentation.push.PushSettingsViewModel
import com.torneren.android.app.feature_settings.presentation.push.PushSettingsViewState
import com.torneren.android.app.feature_settings.ui.compose.PushSettingsScreen
import com.torneren.android.app.feature_settings.ui.compose.TimeRangePickerDialog
import com.torneren.android.app.ui.compose.AppTheme

/** The push settings screen in the app theme, wired to [viewModel]; the quiet-hours picker shows while the state asks for it. */
@Composable
fun PushSettingsComposable(viewModel: PushSettingsViewModel) {
    // Until the LiveData emits, a default PushSettingsViewState is shown.
    val state by viewModel.viewState.observeAsState(PushSettingsViewState())
    AppTheme {
        PushSettingsScreen(
            state = state,
            onPushClick = viewModel::onPushSwitchClicked,
            onSoundClick = viewModel::onSoundSwitchClicked,
            onVibrateClick = viewModel::onVibrateSwitchClicked,
            onQuietModeClick = viewModel::onQuietModeSwitchToggled,
            onTimeRangeClick = viewModel::onQuietModeCardClicked,
        )
        if (state.showTimeRangePicker) {
            TimeRangePickerDialog(
                startHour = state.initialStartHour,
                startMinute = state.initialStartMinute,
                endHour = state.initialEndHour,
                endMinute = state.initialEndMinute,
                content = viewModel::onTimeRangeConfirmed,
                onDismiss = viewModel::onTimeRangePickerDismissed,
            )
        }
    }
}
