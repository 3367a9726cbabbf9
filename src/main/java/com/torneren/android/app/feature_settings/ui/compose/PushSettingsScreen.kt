/*
 * Builds the push-notification settings screen in Jetpack Compose. PushSettingsScreen fills the
 * window with a background-coloured Surface and passes the view state and all five click
 * callbacks, unchanged, to PushSettingsContent. PushSettingCard, SectionTitle and SettingSwitch
 * wrap shared card, heading and switch content in fixed styling. The dimension and colour values
 * at the end supply that styling, and the internal ones can also be read from other files in this
 * package. None of these composables holds state of its own, so every user action leaves through a
 * callback.
 */
package com.torneren.android.app.feature_settings.ui.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.torneren.android.app.feature_settings.presentation.push.PushSettingsViewState
import net.sydalor.android.compose5.PushSettingCardContent
import net.sydalor.android.compose5.SettingSwitchContent
import net.sydalor.android.files.PushSettingsContent

/**
 * Every callback defaults to a no-op, so a caller can pass only the state and wire up just the
 * actions it needs.
 */
@Composable
fun PushSettingsScreen(
    state: PushSettingsViewState,
    onPushClick: () -> Unit = {},
    onSoundClick: () -> Unit = {},
    onVibrateClick: () -> Unit = {},
    onQuietModeClick: () -> Unit = {},
    onTimeRangeClick: () -> Unit = {},
    ) {
    Surface(
        modifier = Modifier
            .fillMaxSize()
            .testTag("push_settings_screen"),
        color = MaterialTheme.colorScheme.background,
    ) {
        PushSettingsContent(state, onPushClick, onSoundClick, onVibrateClick, onQuietModeClick,
            onTimeRangeClick)
    }
}

@Composable
fun PushSettingCard(
    title: String,
    checked: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    description: String? = null,
    onSwitchClick: (() -> Unit)? = null,
) {
    // The card itself always spans the full width, with a 12 dp gap above, 4 dp corners, a white
    // container and 1 dp elevation. The caller's modifier is applied to the inner content, not to
    // the card.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = cardTopPadding),
        shape = RoundedCornerShape(cardCornerRadius),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(
            defaultElevation = cardElevation,
        ),
    ) {

        PushSettingCardContent(
            modifier = modifier,
            enabled = enabled,
            onClick = onClick,
            onSwitchClick = onSwitchClick,
            title = description,
            description = title,
            checked = checked
        ).invoke(this, currentComposer, 0)
    }
}

@Composable
fun SectionTitle(
    text: String,
    modifier: Modifier,
) {
    Text(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .semantics {
                // Marking the text as a heading lets screen readers jump from one section title to
                // the next.
                heading()
            },
        color = sectionTitleColor,
        fontSize = titleFontSize,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SettingSwitch(checked: Boolean, enabled: Boolean, onCheckedChange: ((Boolean) -> Unit)?) {
    // With enforcement off, the switch keeps its own size instead of being padded out to the 48 dp
    // minimum touch target, so it fits inside the setting row.
    CompositionLocalProvider(
        LocalMinimumTouchTargetEnforcement provides false
    ) {
        // The thumb takes the theme's primary colour when checked and its surface colour when
        // unchecked, so it follows light and dark themes.
        SettingSwitchContent(
            checked,
            onCheckedChange,
            enabled,
            thumbColor = MaterialTheme.colorScheme.primary,
            uncheckedThumbColor = MaterialTheme.colorScheme.surface
        ).invoke(currentComposer, 0)
    }
}

private val cardCornerRadius = 4.dp
private val cardElevation = 1.dp
private val cardTopPadding = 12.dp
internal val settingRowHeight = 52.dp
internal val contentSpacing = 12.dp
private val horizontalPadding = 20.dp
private val verticalPadding = 10.dp
private val sectionPadding = 15.dp
internal val largePadding = 30.dp
private val titleFontSize = 16.sp
internal val bodyFontSize = 16.sp
internal val captionFontSize = 14.sp
internal val onSurfaceColor = Color(0xFFBDBDBD)
internal val sectionTitleColor = Color(0xFF555555)
