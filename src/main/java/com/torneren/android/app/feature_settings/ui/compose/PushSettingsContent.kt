package com.torneren.android.app.feature_settings.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torneren.android.app.feature_settings.R
import com.torneren.android.app.feature_settings.presentation.push.PushSettingsViewState

/** The push settings cards: push on/off, then sound, vibrate and quiet hours, which follow the push switch. */
@Composable
fun PushSettingsContent(
    state: PushSettingsViewState,
    onPushClick: () -> Unit,
    onSoundClick: () -> Unit,
    onVibrateClick: () -> Unit,
    onQuietModeClick: () -> Unit,
    onTimeRangeClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp, vertical = 10.dp),
    ) {
        Spacer(modifier = Modifier.height(15.dp))
        SectionTitle(
            text = stringResource(R.string.settings_push_notifications),
            modifier = Modifier.testTag("push_settings_title")
        )
        Spacer(modifier = Modifier.height(largePadding))
        PushSettingCard(
            title = stringResource(R.string.settings_push_enabled),
            checked = state.isPushEnabled,
            enabled = true,
            onClick = onPushClick,
            modifier = Modifier.testTag("push_enabled_switch"),
            onSwitchClick = onPushClick,
        )
        PushSettingCard(
            title = stringResource(R.string.settings_sound_enabled),
            checked = state.isSoundEnabled,
            enabled = state.areSecondaryControlsEnabled,
            onClick = onSoundClick,
            modifier = Modifier.testTag("push_sound_switch"),
            onSwitchClick = onSoundClick,
        )
        PushSettingCard(
            title = stringResource(R.string.settings_vibrate_enabled),
            checked = state.isVibrateEnabled,
            enabled = state.areSecondaryControlsEnabled,
            onClick = onVibrateClick,
            modifier = Modifier.testTag("push_vibrate_switch"),
            onSwitchClick = onVibrateClick,
        )
        // The card opens the time range picker; its switch turns quiet hours on or off.
        PushSettingCard(
            title = stringResource(R.string.settings_quiet_mode_title),
            checked = state.isQuietModeEnabled,
            enabled = state.areSecondaryControlsEnabled,
            onClick = onTimeRangeClick,
            modifier = Modifier.testTag("push_quiet_mode_switch"),
            description = state.quietModeTimeRange.trim().takeIf { it.isNotBlank() },
            onSwitchClick = onQuietModeClick,
        )
    }
}
