/*
 * Shows a dialog for picking a start time and an end time. TimeRangePickerDialog keeps one
 * TimePickerState for each end, seeded from the given hours and minutes, plus a tab index that
 * starts at 0, and gives them to TimeRangePickerContent inside a BasicAlertDialog. On confirm,
 * both chosen times are formatted as zero-padded "HH:mm" strings and passed to content. Cancel,
 * back and taps outside the dialog all call onDismiss.
 */
package com.torneren.android.app.feature_settings.ui.compose

import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TimePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import java.util.Locale
import net.sydalor.android.compose5.TimeRangePickerContent

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimeRangePickerDialog(
    startHour: Int,
    startMinute: Int,
    endHour: Int,
    endMinute: Int,
    content: (String, String) -> Unit,
    onDismiss: () -> Unit,
) {
    // Reading the device's 12/24-hour setting makes both clocks show the format the user already
    // sees elsewhere.
    val is24Hour =
        android.text.format.DateFormat
            .is24HourFormat(LocalContext.current)
    // Remembering the tab index keeps the selected tab across recompositions instead of resetting
    // it to 0.
    val selectedTab = remember { mutableIntStateOf(0) }
    // Because the picker state is remembered, the initial hour and minute are used only on first
    // composition. New start or end values passed in later do not reset a picker that is already
    // showing.
    val startTimePickerState =
        rememberTimePickerState(
            initialHour = startHour,
            initialMinute = startMinute,
            is24Hour = is24Hour,
        )
    val endTimePickerState =
        rememberTimePickerState(
            initialHour = endHour,
            initialMinute = endMinute,
            is24Hour = is24Hour,
        )
    val variant = MaterialTheme.colorScheme.surface
    val containerColor = MaterialTheme.colorScheme.primary

    BasicAlertDialog(onDismissRequest = onDismiss) {
        TimeRangePickerContent(
            variant,
            containerColor,
            startState = startTimePickerState,
            endState = endTimePickerState,
            selectedTab = selectedTab,
            onCancel = onDismiss,
            onConfirm = { start, end -> content(start.hhmm(), end.hhmm()) }
        )()
    }
}

internal val dialogCornerRadius = 28.dp
internal val dialogContentPadding = 24.dp
internal val pickerStartPadding = 16.dp
internal val pickerEndPadding = 16.dp
internal val pickerAccentColor = Color(0xFF555555)
internal val spacerHeight = 16.dp
internal val pickerHorizontalPadding = 16.dp
internal val pickerBottomPadding = 24.dp

@OptIn(ExperimentalMaterial3Api::class)
private fun TimePickerState.hhmm() = String.format(Locale.US, "%02d:%02d", hour, minute)
