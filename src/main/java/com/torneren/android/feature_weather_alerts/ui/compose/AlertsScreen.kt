/*
 * Renders the weather-alerts screen from the view model's LiveData state in one of four branches:
 * blank while loading, an error view whose click goes back to the view model, an empty-state view,
 * or a location's alerts. A location with alerts becomes a lazily scrolled list headed by the
 * location name, with one collapsible card per alert. A location whose alert list is empty gets
 * the header, a divider and the same empty-state view used for the no-alerts state. Each card
 * keeps its own expanded flag in saveable state, and only a list of exactly one alert starts
 * expanded.
 */
package com.torneren.android.feature_weather_alerts.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torneren.android.app.ui.compose.ErrorView
import com.torneren.android.app.ui.compose.FontAwesomeText
import com.torneren.android.feature_weather_alerts.R
import com.torneren.android.feature_weather_alerts.domain.models.WeatherAlert
import com.torneren.android.feature_weather_alerts.domain.models.WeatherAlertsForLocation
import com.torneren.android.feature_weather_alerts.presentation.AlertsViewModel
import com.torneren.android.feature_weather_alerts.presentation.AlertsViewModel.ViewState
import org.koin.androidx.compose.koinViewModel

/**
 * Screen palette: the title color marks each alert's type heading, and the empty-state color
 * serves both the icon and the message so they read as one unit.
 */
private val titleColor = Color(0xFFCC0000)
private val arrowColor = Color(0xFF666666)
private val timeTextColor = Color(0xFF333333)
private val emptyStateColor = Color(0xFF999999)
private val dividerColor = Color(0xFFCCCCCC)

@Composable
fun AlertsScreen(
    model: AlertsViewModel = koinViewModel(),
) {
    // The initial value makes state non-null and keeps the screen in the Loading branch until the
    // LiveData emits its first value.
    val state by model.viewState.observeAsState(initial = ViewState.Loading)

    Surface(
        modifier = Modifier
            .fillMaxSize()
            .testTag("alerts_screen"),
        color = Color.White,
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // Loading leaves the column blank, with no spinner and no message.
            when (val viewState = state) {
                is ViewState.Loading -> {}
                is ViewState.Error -> ErrorView(
                    text = stringResource(R.string.loading_error_text),
                    onClick = model::onErrorViewClicked,
                    tag = "alerts_error_view",
                )
                is ViewState.NoAlerts -> NoAlertsView()
                is ViewState.ShowingAlerts -> AlertsContent(location = viewState.location)
            }
        }
    }
}

@Composable
private fun AlertItem(
    alert: WeatherAlert,
    alwaysExpanded: Boolean = false,
    modifier: Modifier = Modifier,
) {
    // The initial value is read only when the flag is first created, so later changes to
    // alwaysExpanded do not reset it, and the saved value survives configuration changes. Even an
    // item that starts expanded can be collapsed by a tap.
    var showDetail by rememberSaveable { mutableStateOf(alwaysExpanded) }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = { showDetail = !showDetail })
            .padding(10.dp)
            .semantics {},
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
            Text(
                text = alert.type,
                modifier = Modifier
                    .weight(1f)
                    .testTag("alert_title"),
                color = titleColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )
            FontAwesomeText(
                modifier = Modifier
                    .padding(10.dp)
                    .testTag("alert_arrow_icon"),
                text = if (showDetail) "\uf077" else "\uf078",
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                color = arrowColor,
            )
        }
        AnimatedVisibility(
            visible = showDetail,
            enter = expandVertically(),
            exit = shrinkVertically(),
        ) {
            Column {
                Text(text = alert.text)
                // Times are shown as the raw strings from the model, with no formatting or
                // time-zone conversion here.
                AlertTimeText(label = "Start", value = alert.startTimeUtc, modifier = Modifier)
                AlertTimeText(label = "End", value = alert.endTimeUtc, modifier = Modifier)
            }
        }
    }
}

@Composable
private fun AlertTimeText(
    label: String,
    value: String,
    modifier: Modifier,
) {
    // Only the label and colon are bold, and the value follows after a space in normal weight. For
    // example, label Start with value 10:00Z gives "Start: 10:00Z" with "Start:" bold.
    val styledValue = buildAnnotatedString {
        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
            append("$label:")
        }
        append(" $value")
    }
    Text(
        modifier = modifier,
        text = styledValue,
        color = timeTextColor,
        fontSize = 14.5.sp,
    )
}

@Composable
private fun AlertsContent(location: WeatherAlertsForLocation) {
    val alerts = location.alerts
    // An empty alert list still shows which location was checked: the header and a divider, then
    // the empty-state view filling the rest of the column. The non-empty path draws no divider.
    if (alerts.isEmpty()) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            LocationHeader(locationName = location.locationName)
            HorizontalDivider(thickness = 1.dp, color = dividerColor)
            NoAlertsView()
        }
    } else {
        AlertsList(locationName = location.locationName, alerts = alerts)
    }
}

@Composable
private fun AlertsList(
    locationName: String,
    alerts: List<WeatherAlert>,
) {
    // With one alert, that card starts expanded. With two or more, for example three, every card
    // starts collapsed and must be tapped open.
    val singleAlert = alerts.size == 1
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .testTag("alerts_list"),
    ) {
        // The header is the first lazy item, so it scrolls away with the alerts instead of staying
        // pinned.
        item {
            LocationHeader(locationName = locationName)
        }
        // No key is given, so rows and their saved expanded flags are identified by position. If
        // the list reorders, the expansion stays with the slot, not the alert.
        items(alerts) { alert ->
            AlertItem(alwaysExpanded = singleAlert, alert = alert)
        }
    }
}

@Composable
private fun LocationHeader(locationName: String) {
    Text(
        text = locationName,
        modifier = Modifier
            .fillMaxWidth()
            .padding(10.dp)
            .testTag("alerts_location_header")
            .semantics {},
        color = Color.Black,
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
    )
}

@Composable
private fun NoAlertsView() {
    // Fills whatever space the parent gives it and centers the icon and message. Inside
    // AlertsContent's empty branch, that is the height left below the header and divider.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.White)
            .padding(10.dp)
            .testTag("alerts_no_alerts_view"),
        contentAlignment = Alignment.Center,
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            FontAwesomeText(
                text = "\uf0e7",
                color = emptyStateColor,
                fontSize = 60.sp,
            )
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = stringResource(R.string.weather_no_alerts_text),
                color = emptyStateColor,
                fontSize = 20.sp,
            )
        }
    }
}
