/*
 * Drives the push settings screen. It combines push, sound and vibration state for the general
 * notification channel with stored quiet-mode values into one PushSettingsViewState. Clicks on the
 * push, sound and vibration switches change nothing here; they post events that open system
 * notification settings. Quiet mode is switched off directly in storage, but switched on only by
 * confirming the time-range picker, which saves the range and republishes. State is published with
 * postValue, so observers see it only after the main thread runs the post.
 */
package com.torneren.android.app.feature_settings.presentation.push

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torneren.android.app.application.HTVViewModel
import com.torneren.android.app.feature_settings.domain.push.GetFormattedQuietModeTimeRange
import com.torneren.android.app.feature_settings.domain.push.NotificationSettingsProvider
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import com.torneren.android.app.utils.QuietModePushSettings
import com.torneren.android.app.utils.SingleLiveEvent

class PushSettingsViewModel(
    dispatchers: CoroutineDispatcherProvider,
    private val notificationSettingsProvider: NotificationSettingsProvider,
    private val quietModePushSettings: QuietModePushSettings,
    private val getFormattedQuietModeTimeRange: GetFormattedQuietModeTimeRange
) : HTVViewModel(dispatchers) {

    private val mutableViewState = MutableLiveData<PushSettingsViewState>()
    val viewState: LiveData<PushSettingsViewState> = mutableViewState

    val events = SingleLiveEvent<PushSettingsScreenEvent>()

    private fun publishState() {
        // Stored times are hour:minute strings; they are split into the numbers that seed the
        // picker.
        val (startHour, startMinute) = parseTime(quietModePushSettings.startTimePush)
        val (endHour, endMinute) = parseTime(quietModePushSettings.endTimePush)

        // A fresh state has showTimeRangePicker false, which is how the picker closes after
        // confirm, dismiss or switching quiet mode off.
        val state = PushSettingsViewState(
            isPushEnabled = notificationSettingsProvider.isPushEnabled("new_notif_chan_general"),
            isSoundEnabled = notificationSettingsProvider.isSoundEnabled("new_notif_chan_general"),
            isVibrateEnabled = notificationSettingsProvider.isVibrateEnabled("new_notif_chan_general"),
            isQuietModeEnabled = quietModePushSettings.pushQuietModeEnabled,
            quietModeTimeRange = if (quietModePushSettings.pushQuietModeEnabled) {
                // The formatted range is computed only while quiet mode is on; otherwise the field
                // is an empty string.
                getFormattedQuietModeTimeRange.execute()
            } else {
                ""
            },
            initialStartHour = startHour,
            initialStartMinute = startMinute,
            initialEndHour = endHour,
            initialEndMinute = endMinute
        )

        mutableViewState.postValue(state)
    }

    private fun openTimeRangePicker() {
        val (startHour, startMinute) = parseTime(quietModePushSettings.startTimePush)
        val (endHour, endMinute) = parseTime(quietModePushSettings.endTimePush)

        // Keeps the other fields of the current state; before any publishState the value is null,
        // so a default state with only the picker fields set is posted.
        mutableViewState.postValue(
            mutableViewState.value?.copy(
                showTimeRangePicker = true,
                initialStartHour = startHour,
                initialStartMinute = startMinute,
                initialEndHour = endHour,
                initialEndMinute = endMinute
            ) ?: PushSettingsViewState(
                showTimeRangePicker = true,
                initialStartHour = startHour,
                initialStartMinute = startMinute,
                initialEndHour = endHour,
                initialEndMinute = endMinute
            )
        )
    }

    companion object {
        /**
         * Any failure falls back to (0, 0): "22:30" gives (22, 30), while "7" gives (0, 0) because
         * parts[1] throws; "1:2:3" gives (1, 2).
         */
        fun parseTime(time: String): Pair<Int, Int> {
            return try {
                val parts = time.split(":")
                Pair(parts[0].toInt(), parts[1].toInt())
            } catch (e: Exception) {
                Pair(0, 0)
            }
        }
    }

    /*
        UI EVENTS
     */

    fun onScreenStarted() {
        // Rereading on every start lets changes made in system settings while the screen was away
        // show up.
        publishState()
    }

    fun onPushSwitchClicked() {
        // When app-level notifications are off, the app notification page is requested instead of
        // the channel page.
        if (notificationSettingsProvider.isPushEnabledForApp()) {
            events.postValue(
                PushSettingsScreenEvent.OpenNotificationChannelSettings("new_notif_chan_general")
            )
        } else {
            events.postValue(PushSettingsScreenEvent.OpenAppNotificationSettings)
        }
    }

    fun onSoundSwitchClicked() {
        events.postValue(
            PushSettingsScreenEvent.OpenNotificationChannelSettings("new_notif_chan_general")
        )
    }

    fun onVibrateSwitchClicked() {
        events.postValue(
            PushSettingsScreenEvent.OpenNotificationChannelSettings("new_notif_chan_general")
        )
    }

    fun onQuietModeSwitchToggled() {
        // Ignored until a state has been published.
        val currentState = mutableViewState.value ?: return
        if (currentState.isQuietModeEnabled) {
            // Toggling off — disable quiet mode in storage, no dialog.
            quietModePushSettings.pushQuietModeEnabled = false
            publishState()
        } else {
            // Toggling on — open picker, starting from the saved range.
            openTimeRangePicker()
        }
    }

    /**
     * User tapped the quiet mode summary card itself.
     */
    fun onQuietModeCardClicked() {
        openTimeRangePicker()
    }

    /**
     * The times are stored as given; the formatted text is computed after saving, so the toast
     * shows the new range.
     */
    fun onTimeRangeConfirmed(startTime: String, endTime: String) {
        quietModePushSettings.startTimePush = startTime
        quietModePushSettings.endTimePush = endTime
        quietModePushSettings.pushQuietModeEnabled = true
        val formatted = getFormattedQuietModeTimeRange.execute()
        events.postValue(PushSettingsScreenEvent.ShowToast("Quiet mode set: $formatted"))
        publishState()
    }

    /**
     * Closes the picker without touching storage, so the quiet-mode switch returns to its saved
     * value.
     */
    fun onTimeRangePickerDismissed() {
        publishState()
    }
}
