package com.torneren.android.app.feature_settings

import com.torneren.android.app.feature_settings.domain.push.DefaultNotificationSettingsProvider
import com.torneren.android.app.feature_settings.domain.push.GetFormattedQuietModeTimeRange
import com.torneren.android.app.feature_settings.presentation.push.PushSettingsViewModel
import com.torneren.android.app.utils.HtvDateUtils
import com.torneren.android.app.utils.QuietModePushSettings
import com.torneren.android.awaitValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PushSettingsViewModelTest : KoinComponent {
    @Test
    fun quietHoursChosenOnTheScreenAreKeptAndSilencePushesUntilSwitchedOff() {
        val app = RuntimeEnvironment.getApplication()
        val quietMode = get<QuietModePushSettings>()
        val viewModel = PushSettingsViewModel(get(), DefaultNotificationSettingsProvider(app), quietMode, GetFormattedQuietModeTimeRange(app, quietMode))
        viewModel.onScreenStarted()
        viewModel.viewState.awaitValue { it?.isQuietModeEnabled == false }

        // Equal start and end times make the whole day quiet, whatever the clock says.
        viewModel.onTimeRangeConfirmed("07:30", "07:30")
        val state = viewModel.viewState.awaitValue { it?.isQuietModeEnabled == true }!!
        assertEquals("07:30 AM - 07:30 AM", state.quietModeTimeRange)
        assertEquals(7 to 30, state.initialStartHour to state.initialStartMinute)
        assertTrue(HtvDateUtils.isInQuietTimeRange())

        viewModel.onQuietModeSwitchToggled()
        viewModel.viewState.awaitValue { it?.isQuietModeEnabled == false }
        assertFalse(HtvDateUtils.isInQuietTimeRange())
    }
}
