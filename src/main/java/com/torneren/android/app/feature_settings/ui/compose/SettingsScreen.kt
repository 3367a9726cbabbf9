/*
 * Builds the settings screen in Compose. SettingsScreen reads the view model's state, keeps the
 * autoplay switch and the feature-domain dialog as local state, and turns every tap into a
 * SettingsUiEvent for its caller. The smaller composables below are building blocks: a section
 * header, a full-width button, the autoplay row, the version labels with or without click
 * handling, and underlined links.
 */
package com.torneren.android.app.feature_settings.ui.compose

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torneren.android.app.feature_settings.presentation.SettingsUiEvent
import com.torneren.android.app.feature_settings.presentation.SettingsViewModel
import com.torneren.android.feature_article_details.domain.ArticleDetailSettings
import net.sydalor.android.compose5.SettingsScreenContent
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * The text color of every SettingsLink.
 */
private val linkColor = Color(0xFF336699)

/**
 * The settings sections of [SettingsScreenContent], fed from the view model's state; every tap
 * goes out through [sendEvent]. While touch exploration is on, the version and server labels are
 * plain text (SettingsActivity sets this content again when that changes).
 */
@Composable
fun SettingsScreen(
    showFeatureEnvDialog: Boolean,
    defaultFeatureDomain: String,
    sendEvent: (SettingsUiEvent) -> Unit,
    viewModel: SettingsViewModel = koinViewModel(),
    articleDetailSettings: ArticleDetailSettings = koinInject(),
) {
    // Nothing is drawn until the LiveData holds a value; until then observeAsState gives null and
    // the function returns early.
    val state = viewModel.viewState.observeAsState().value ?: return
    val context = LocalContext.current
    // Starts from the stored setting, then follows the switch locally so it moves at once; what
    // happens to the new value is up to whoever handles AutoplayToggled.
    var autoplay by remember { mutableStateOf(articleDetailSettings.isAutoplayVideoEnabled) }
    // Keyed on showFeatureEnvDialog: dismissing sets only the local copy to false, and only a
    // change in the parameter resets it, so reopening needs the caller to pass false and then
    // true.
    var dialogShown by remember(showFeatureEnvDialog) { mutableStateOf(showFeatureEnvDialog) }
    // SettingsScreenContent builds a composable, which is called here directly with the current
    // composer.
    SettingsScreenContent(
        onPushNotificationsClick = { sendEvent(SettingsUiEvent.PushNotificationsClicked) },
        autoplayEnabled = autoplay,
        onAutoplayChange = { autoplay = it; sendEvent(SettingsUiEvent.AutoplayToggled(it)) },
        onSendTipsClick = { sendEvent(SettingsUiEvent.SendTipsClicked) },
        onReportBugsClick = { sendEvent(SettingsUiEvent.ReportBugsClicked) },
        settingsState = state,
        onCallStationClick = { sendEvent(SettingsUiEvent.CallStationClicked) },
        onDebugInfoClick = { sendEvent(SettingsUiEvent.DebugInfoClicked) },
        showServerLabel = (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager)?.isTouchExplorationEnabled == true,
        onVersionClick = { sendEvent(SettingsUiEvent.VersionLabelClicked) },
        onServerLabelClick = { sendEvent(SettingsUiEvent.ServerLabelLongClicked) },
        onPrivacyClick = { sendEvent(SettingsUiEvent.PrivacyClicked) },
        onTermsClick = { sendEvent(SettingsUiEvent.TermsClicked) },
        onCcpaClick = { sendEvent(SettingsUiEvent.CcpaClicked(context)) },
    ).invoke(currentComposer, 0)
    // Drawn after the settings content; both buttons close it, but only confirm sends the address.
    if (dialogShown) {
        FeatureUrlDialog(
            featureUrl = defaultFeatureDomain,
            onDismiss = { dialogShown = false },
            onConfirm = { dialogShown = false; sendEvent(SettingsUiEvent.FeatureUrlEntered(it)) },
        )
    }
}

@Composable
fun SectionHeader(title: String, modifier: Modifier = Modifier) {
    // The 10 dp vertical padding is added after the caller's modifier.
    Text(text = title, modifier = modifier.padding(vertical = 10.dp), fontSize = 20.sp, fontWeight = FontWeight.Bold)
}

@Composable
fun SettingsButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Always full width, on top of whatever the caller's modifier sets.
    OutlinedButton(onClick = onClick, modifier = modifier.fillMaxWidth()) { Text(text = text) }
}

@Composable
fun AutoplaySetting(label: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier = Modifier) {
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // The label takes all the width the switch leaves, so the switch sits at the end.
        Text(text = label, modifier = Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}

@Composable
fun VersionInfo(versionText: String, serverLabelText: String) {
    Column {
        Text(text = versionText, modifier = Modifier.testTag("settings_version_label"))
        // A blank server label is left out entirely.
        if (serverLabelText.isNotBlank()) Text(text = serverLabelText, modifier = Modifier.testTag("settings_server_label"))
    }
}

/** A tap on the version counts toward the API-mode switch; a long press on the server label reopens the feature domain. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun VersionInfoWithClick(versionText: String, serverLabelText: String, onVersionClick: () -> Unit, onServerLabelClick: () -> Unit) {
    Column {
        // Each tap calls onVersionClick.
        Text(text = versionText, modifier = Modifier.testTag("settings_version_label").clickable(onClick = onVersionClick))
        if (serverLabelText.isNotBlank()) {
            // combinedClickable needs an onClick; the empty one leaves only the long press doing
            // anything.
            Text(
                text = serverLabelText,
                modifier = Modifier.testTag("settings_server_label").combinedClickable(onClick = {}, onLongClick = onServerLabelClick)
            )
        }
    }
}

@Composable
fun SettingsLink(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, icon: @Composable () -> Unit = {}) {
    // The whole row, icon included, is the tap target.
    Row(modifier = modifier.clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
        Text(text = text, color = linkColor, textDecoration = TextDecoration.Underline)
        // The 5 dp gap stays even when the icon draws nothing.
        Spacer(modifier = Modifier.width(5.dp))
        icon()
    }
}
