package com.torneren.android.app.feature_settings

import com.torneren.android.app.feature_settings.presentation.push.PushCustomizationsViewModel
import com.torneren.android.app.feature_settings.presentation.push.PushCustomizationsViewState.ShowingAlerts
import com.torneren.android.app.feature_settings.presentation.push.PushSettingsViewModel
import com.torneren.android.app.push.UserPushSubscriptionsManager
import com.torneren.android.app.utils.HtvDateUtils
import com.torneren.android.awaitValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PushSettingsTest : KoinComponent {
    @Test
    fun quietHoursChosenOnTheScreenAreKeptAndSilencePushesUntilSwitchedOff() {
        val viewModel = get<PushSettingsViewModel>()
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

    @Test
    fun alertGroupsFromTheAppConfigListWeatherFirstAndKeepWhatTheUserSwitchedOff() {
        val subscriptions = get<UserPushSubscriptionsManager>()
        val viewModel = get<PushCustomizationsViewModel>()
        viewModel.refreshAlerts()
        val alerts = (viewModel.viewState.value as ShowingAlerts).alerts
        assertEquals(listOf("Severe Weather" to true, "Breaking News" to false), alerts.map { it.alertsStandardItem.name to it.shouldBeArrowRow })
        assertTrue(alerts.all { it.isSubscribed })

        viewModel.onAlertSwitchToggled(alerts[1].alertsStandardItem, false)
        assertFalse((viewModel.viewState.value as ShowingAlerts).alerts[1].isSubscribed)
        assertTrue(subscriptions.userModifiedSubscriptions)
        assertFalse(subscriptions.getSubscriptionsList().single { it.alertsStandardItem.name == "Breaking News" }.subscribed)
    }
}
