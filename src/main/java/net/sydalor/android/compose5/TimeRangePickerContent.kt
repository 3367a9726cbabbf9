/*
 * Draws a picker for a start and an end time. The class stores two TimePickerState objects, a
 * caller-owned tab index, two colors and two callbacks, and its invoke draws the private body
 * either inside a rounded Surface or bare, depending on the constructor used. The body reads the
 * tab index both to mark a tab and to choose which state the single TimePicker edits. Tapping a
 * tab writes the index back, so the picker recomposes on the other state. Done hands both states
 * to onConfirm, while Cancel only calls onCancel.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package net.sydalor.android.compose5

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
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.torneren.android.app.feature_settings.ui.compose.dialogCornerRadius
import com.torneren.android.app.feature_settings.ui.compose.pickerAccentColor
import com.torneren.android.app.feature_settings.ui.compose.pickerBottomPadding
import com.torneren.android.app.feature_settings.ui.compose.pickerHorizontalPadding
import com.torneren.android.app.feature_settings.ui.compose.spacerHeight

/**
 * Content of the time range picker dialog: a tab row choosing the start or end
 * time, the [TimePicker] of the selected tab, and cancel/confirm actions.
 * With [marker] 0 the body is wrapped in a rounded [Surface], with 1 only the body is drawn.
 */
class TimeRangePickerContent {

    /**
     * Because invoke is an operator, an instance can be called like a composable function, for
     * example content(), and it must be called from composition.
     */
    @Composable
    operator fun invoke() {
        // Only 0 draws the Surface; any other value, which the constructors set only to 1, draws
        // the bare body.
        when (marker) {
            // The surface and the body background both use containerColor, so the unselected AM/PM
            // container matches the surface behind it.
            0 -> Surface(
                shape = RoundedCornerShape(dialogCornerRadius),
                color = containerColor,
            ) {
                // The body gets the two colors the other way round.
                TimeRangePickerBody(
                    selectionColor = contentColor,
                    startState = startState,
                    endState = endState,
                    backgroundColor = containerColor,
                    selectedTab = selectedTab,
                    onCancel = onCancel,
                    onConfirm = onConfirm,
                )
            }
            else -> TimeRangePickerBody(
                selectionColor = containerColor,
                startState = startState,
                endState = endState,
                backgroundColor = contentColor,
                selectedTab = selectedTab,
                onCancel = onCancel,
                onConfirm = onConfirm,
            )
        }
    }

    /**
     * Draws the picker body only.
     */
    constructor(
        containerColor: Color,
        startState: TimePickerState,
        endState: TimePickerState,
        contentColor: Color,
        selectedTab: MutableIntState,
        onCancel: () -> Unit,
        onConfirm: (TimePickerState, TimePickerState) -> Unit,
    ) {
        // Kotlin tells this constructor from the other one by argument types alone: here a
        // TimePickerState follows the first Color, while there a second Color does. In this form
        // containerColor becomes the tab and selector color, and contentColor becomes the
        // unselected period background.
        this.marker = 1
        this.containerColor = containerColor
        this.startState = startState
        this.endState = endState
        this.contentColor = contentColor
        this.selectedTab = selectedTab
        this.onCancel = onCancel
        this.onConfirm = onConfirm
    }

    /**
     * Draws the picker body inside a rounded surface of [containerColor].
     */
    constructor(
        containerColor: Color,
        contentColor: Color,
        startState: TimePickerState,
        endState: TimePickerState,
        selectedTab: MutableIntState,
        onCancel: () -> Unit,
        onConfirm: (TimePickerState, TimePickerState) -> Unit,
    ) {
        // This is the surface form, where the second Color argument is contentColor and colors the
        // tabs and selectors.
        this.marker = 0
        this.containerColor = containerColor
        this.contentColor = contentColor
        this.startState = startState
        this.endState = endState
        this.selectedTab = selectedTab
        this.onCancel = onCancel
        this.onConfirm = onConfirm
    }

    /**
     * Set once by whichever constructor ran, and read by invoke to choose the layout.
     */
    val marker: Int
    val containerColor: Color
    val startState: TimePickerState
    val endState: TimePickerState
    val contentColor: Color
    /**
     * Owned by the caller and written by the tabs; 0 shows the start state and any other value
     * shows the end state.
     */
    val selectedTab: MutableIntState
    val onCancel: () -> Unit
    val onConfirm: (TimePickerState, TimePickerState) -> Unit

}

/**
 * Stacks the tabs, one TimePicker and the buttons from top to bottom. selectionColor colors the
 * tabs and selectors, while backgroundColor is used only for the unselected AM/PM container.
 */
@Composable
private fun TimeRangePickerBody(
    selectionColor: Color,
    startState: TimePickerState,
    endState: TimePickerState,
    backgroundColor: Color,
    selectedTab: MutableIntState,
    onCancel: () -> Unit,
    onConfirm: (TimePickerState, TimePickerState) -> Unit,
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    )
    {
        TabRow(
            selectedTabIndex = selectedTab.intValue,
            containerColor = Color.Transparent,
            contentColor = selectionColor
        ) {
            // The list index becomes the tab index, so "Start" must stay first to match the check
            // against 0 below.
            listOf("Start", "End").forEachIndexed { index, title ->
                Tab(
                    selected = selectedTab.intValue == index,
                    onClick = { selectedTab.intValue = index },
                    text = { Text(title) }
                )
            }
        }
        Spacer(modifier = Modifier.height(spacerHeight))
        // Each state keeps its own values across tab switches. With intValue 1 the picker shows
        // and edits endState, and switching back to 0 shows startState with its earlier hour and
        // minute.
        val currentState = if (selectedTab.intValue == 0) startState else endState
        // The selected hour or minute field gets the selection color at 20 percent opacity behind
        // text drawn in the full color.
        TimePicker(
            state = currentState,
            colors = TimePickerDefaults.colors(
                selectorColor = selectionColor,

                periodSelectorSelectedContainerColor = selectionColor,
                periodSelectorUnselectedContainerColor = backgroundColor,

                periodSelectorSelectedContentColor = Color.White,
                periodSelectorUnselectedContentColor = pickerAccentColor,

                timeSelectorSelectedContainerColor = selectionColor.copy(alpha = 0.2f),

                timeSelectorSelectedContentColor = selectionColor,
            ),
        )
        Spacer(modifier = Modifier.height(spacerHeight))
        Row(
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = pickerHorizontalPadding).padding(bottom = pickerBottomPadding),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
        ) {
            TextButton(
                onClick = onCancel
            ) {
                Text("Cancel")
            }

            // Both states are passed whichever tab is open, so the callback always receives the
            // whole range.
            TextButton(
                onClick = { onConfirm(startState, endState) }
            ) {
                Text("Done")
            }
        }
    }
}
