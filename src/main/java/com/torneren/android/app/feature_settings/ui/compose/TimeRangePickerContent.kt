package com.torneren.android.app.feature_settings.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerDefaults
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import java.util.Locale
import torneren.android.feature_common.R as CommonR

/**
 * The time range picker's dialog body: Start and End tabs, the [TimePicker] of the selected tab,
 * and Cancel/Done. Done hands both times on as "HH:mm".
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimeRangePickerContent(
    variant: Color,
    containerColor: Color,
    startState: TimePickerState,
    endState: TimePickerState,
    selectedTab: Int,
    onCancel: () -> Unit,
    onConfirm: (String, String) -> Unit,
) {
    val tab = remember { mutableIntStateOf(selectedTab) }
    Surface(shape = RoundedCornerShape(dialogCornerRadius), color = variant) {
        Column {
            TabRow(selectedTabIndex = tab.intValue, containerColor = Color.Transparent, contentColor = containerColor) {
                listOf(CommonR.string.tab_timepicker_start_time, CommonR.string.tab_timepicker_end_time).forEachIndexed { index, title ->
                    Tab(selected = tab.intValue == index, onClick = { tab.intValue = index }, text = { Text(stringResource(title)) })
                }
            }
            Spacer(modifier = Modifier.height(pickerStartPadding))
            TimePicker(
                state = if (tab.intValue == 0) startState else endState,
                modifier = Modifier.padding(start = pickerStartPadding, end = pickerEndPadding),
                colors = TimePickerDefaults.colors(
                    selectorColor = containerColor,
                    periodSelectorSelectedContainerColor = containerColor,
                    periodSelectorUnselectedContainerColor = variant,
                    periodSelectorSelectedContentColor = Color.White,
                    periodSelectorUnselectedContentColor = pickerAccentColor,
                    timeSelectorSelectedContainerColor = containerColor.copy(alpha = 0.2f),
                    timeSelectorSelectedContentColor = containerColor,
                ),
            )
            Row(
                modifier = Modifier.fillMaxWidth().padding(start = pickerStartPadding, end = pickerEndPadding, bottom = dialogContentPadding),
                horizontalArrangement = Arrangement.End,
            ) {
                TextButton(onClick = onCancel) { Text("Cancel") }
                TextButton(onClick = { onConfirm(startState.hhmm(), endState.hhmm()) }) { Text("Done") }
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
private fun TimePickerState.hhmm() = String.format(Locale.US, "%02d:%02d", hour, minute)
