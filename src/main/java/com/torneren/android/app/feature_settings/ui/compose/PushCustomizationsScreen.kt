/*
 * Shows a settings screen that lists push alert types, each either as a row with an on/off switch
 * or as a row with an arrow that opens further settings. PushCustomizationsScreen observes the
 * view model's LiveData state and passes it, with two view-model callbacks, to
 * PushCustomizationsContent. PushCustomizationsContent picks what to draw from the state, and for
 * a list of alerts it builds one row per item. Switch rows report the alert and its requested
 * subscription value back to the view model. Arrow rows report only that a row was tapped.
 */
package com.torneren.android.app.feature_settings.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elnefen.magnumapi.network.model.config.AlertsStandardItem
import com.torneren.android.app.feature_settings.presentation.push.PushCustomizationAlertItem
import com.torneren.android.app.feature_settings.presentation.push.PushCustomizationsViewModel
import com.torneren.android.app.feature_settings.presentation.push.PushCustomizationsViewState

import torneren.android.feature_common.R

import org.koin.compose.viewmodel.koinViewModel

/**
 * Shared colours and sizes used by the composables below; the row composables read them, so
 * changing one changes every row of that kind.
 */
private val backgroundColor = Color(0xFFEEEEEE)
private val whiteColor = Color.White
private val blackColor = Color.Black
private val secondaryTextColor = Color(0xFF666666)
private val horizontalPadding = 16.dp
private val verticalPadding = 16.dp
private val defaultPadding = 16.dp
private val rowHeight = 50.dp
private val rowPadding = 15.dp
private val titleFontSize = 18.sp
private val descriptionFontSize = 14.sp
private val headerFontSize = 24.sp
private val smallSpacing = 5.dp
private val listSpacing = 1.dp
private val iconSize = 24.dp
private val accentColor = Color(0xFFBDBDBD)

@Composable
fun PushCustomizationsScreen(
    viewModel: PushCustomizationsViewModel = koinViewModel()
) {
    // The Loading state is shown until the LiveData delivers its first value, so the screen starts
    // blank rather than waiting for the view model.
    val viewState by viewModel.viewState.observeAsState(PushCustomizationsViewState.Loading)
    
    // The method references are bound to this view model instance, which means user actions go
    // back to the same object that produced the state.
    PushCustomizationsContent(
        state = viewState,
        onAlertSwitchToggled = viewModel::onAlertSwitchToggled,
        onWeatherRowClicked = viewModel::onWeatherRowClicked
    )
}

@Composable
fun PushCustomizationsContent(
    state: PushCustomizationsViewState,
    onAlertSwitchToggled: (AlertsStandardItem, Boolean) -> Unit,
    onWeatherRowClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The full-screen surface and its background colour are drawn in every state, including the
    // ones that draw no content. The test tag lets UI tests locate the screen.
    Surface(
        modifier = modifier
            .fillMaxSize()
            .testTag("push_customizations_screen"),
        color = backgroundColor
    ) {
        // Empty is handled in the same branch as Loading, so an empty result also leaves only the
        // grey background.
        when (state) {
            is PushCustomizationsViewState.Loading, is PushCustomizationsViewState.Empty -> {
                // Nothing is shown while loading
            }
            is PushCustomizationsViewState.ShowingAlerts -> {
                // Here state is smart-cast to ShowingAlerts, which gives access to its alerts
                // list.
                PushCustomizationsScrollableHeaderAndList(
                    items = state.alerts,
                    onToggle = onAlertSwitchToggled,
                    onRowClick = onWeatherRowClicked
                )
            }
            is PushCustomizationsViewState.Error -> {
                // The error message is shown as plain text, padded from the screen edges, with no
                // retry action.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(defaultPadding)
                ) {
                    Text(text = state.message)
                }
            }
        }
    }
}

/**
 * Builds a lazily composed vertical list with 1dp spacing between white row surfaces, so the grey
 * background shows through as thin dividers.
 */
@Composable
private fun PushCustomizationsScrollableHeaderAndList(
    items: List<PushCustomizationAlertItem>,
    onToggle: (AlertsStandardItem, Boolean) -> Unit,
    onRowClick: () -> Unit
) {
    // List of alert rows only
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = horizontalPadding, vertical = verticalPadding),
        verticalArrangement = Arrangement.spacedBy(listSpacing)
    ) {
        // No key is given, so list items are tracked by their position in the list.
        items(items) { item ->
            Surface(
                color = whiteColor // Always white background
            ) {
                // Arrow row or switch row depending on the item
                if (item.shouldBeArrowRow) {
                    // onRowClick takes no arguments, so every arrow row calls the same weather
                    // callback, whichever item it shows.
                    AlertArrowRow(item = item, onClick = onRowClick)
                } else {
                    AlertSwitchRow(item = item, onToggle = onToggle)
                }
            }
        }
    }
}

/**
 * Builds a tappable row with a title, an optional description and a right-pointing chevron.
 */
@Composable
private fun AlertArrowRow(
    item: PushCustomizationAlertItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // A null name becomes an empty title, and the Text is still placed.
    val title = item.alertsStandardItem.name ?: ""
    val description = item.alertsStandardItem.description ?: ""
    // A null description and an empty description both count as absent, which skips the spacer and
    // the second Text.
    val hasDescription = description.isNotEmpty()

    // Padding comes before clickable, so the 15dp margin sits outside the tappable area and the
    // ripple covers only the content.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(rowPadding)
            .clickable(onClick = onClick)
            .semantics {
                // The Button role lets accessibility services announce the row as an actionable
                // control.
                role = Role.Button
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Text Column - takes most space and gets all space available
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            
            // Title - always present
            Text(
                text = title,
                color = blackColor,
                fontSize = titleFontSize
            )
            
            // Description - conditional
            if (hasDescription) {
                // The 5dp gap is added only together with the description, so rows that show only
                // a title have no space below the title.
                Spacer(modifier = Modifier.height(smallSpacing))
                Text(
                    text = description,
                    color = secondaryTextColor,
                    fontSize = descriptionFontSize
                )
            }
        }
        
        // Arrow icon - positioned on the right
        Image(
            painter = painterResource(R.drawable.vector_chevron_right),
            contentDescription = null,
            modifier = Modifier.size(iconSize)
        )
    }
}

/**
 * The alert can be toggled in two ways: by tapping the text column or by tapping the switch
 * itself. Both call onToggle with the item's AlertsStandardItem.
 */
@Composable
private fun AlertSwitchRow(
    item: PushCustomizationAlertItem,
    onToggle: (AlertsStandardItem, Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    val title = item.alertsStandardItem.name ?: ""
    val description = item.alertsStandardItem.description ?: ""
    val hasDescription = description.isNotEmpty()

    // mergeDescendants joins the title, the description and the switch into one accessibility node
    // with the Switch role.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(rowPadding)
            .semantics(mergeDescendants = true) {
                role = Role.Switch
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Text Column - takes most space and gets all space available
        Column(
            modifier = Modifier
                .weight(1f)
                .clickable { onToggle(item.alertsStandardItem, !item.isSubscribed) },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Title - always present
            Text(
                text = title,
                color = blackColor,
                fontSize = titleFontSize
            )
            
            // Description - conditional
            if (hasDescription) {
                Spacer(modifier = Modifier.height(smallSpacing))
                Text(
                    text = description,
                    color = secondaryTextColor,
                    fontSize = descriptionFontSize
                )
            }
        }
        
        // Custom Switch
        PushAlertSwitch(
            checked = item.isSubscribed,
            onCheckedChange = { onToggle(item.alertsStandardItem, it) }
        )
    }
}

/**
 * The Material 3 switch reads LocalMinimumInteractiveComponentSize for its touch-target size; this
 * opt-in for the experimental Material API is retained.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun PushAlertSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    // The theme colours are read during composition: the checked track uses primary, and the
    // unchecked track and border use surface.
    val primaryColor = MaterialTheme.colorScheme.primary
    val surfaceColor = MaterialTheme.colorScheme.surface
    // Providing 0.dp removes the minimum touch-target enlargement, so the Switch lays out at its
    // own size inside the row padding instead of adding height to the row.
    CompositionLocalProvider(
        LocalMinimumInteractiveComponentSize provides 0.dp
    ) {
        // Both thumbs are white, which means the checked and unchecked states differ only in track
        // colour.
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = SwitchDefaults.colors(
                checkedThumbColor = whiteColor,
                checkedTrackColor = primaryColor,
                uncheckedThumbColor = whiteColor,
                uncheckedTrackColor = surfaceColor,
                uncheckedBorderColor = surfaceColor
            )
        )
    }
}
