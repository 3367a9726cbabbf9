/*
 * Shows a screen of debug key/value entries taken from a view model's LiveData state, rendered as
 * labelled rows whose values can be clickable. DebugInfoScreen gets the view model through Koin,
 * observes its state and passes each snapshot to DebugInfoScreenContent. That function holds no
 * state, so previews or tests can drive it directly with a fixed state. Each entry becomes a
 * DebugInfoItem, and tapping a clickable value sends that value string to the caller's
 * onItemClick.
 */
package com.torneren.android.app.feature_settings.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torneren.android.app.feature_settings.domain.models.DebugInfoItemData
import com.torneren.android.app.feature_settings.presentation.DebugInfoViewModel
import com.torneren.android.app.feature_settings.presentation.DebugInfoViewState
import org.koin.androidx.compose.koinViewModel

private val screenPadding = 20.dp
private val itemSpacing = 10.dp
private val largeSpacing = 15.dp
private val titleFontSize = 16.sp
private val labelFontSize = 14.sp
private val smallSpacing = 4.dp
private val dividerThickness = 1.dp
private val itemMinHeight = 52.dp
private val itemHeight = 30.dp
private val sectionPadding = 20.dp
private val mediumSpacing = 12.dp
private val itemTopPadding = 5.dp
private val itemBottomPadding = 5.dp
private val itemInnerPadding = 8.dp
private val dividerVerticalPadding = 16.dp

/**
 * These are fixed greys rather than theme colours, so they stay the same whatever colour scheme
 * the surrounding Surface uses.
 */
internal val labelColor = Color(0xFF555555)
internal val valueColor = Color(0xFF666666)
internal val dividerColor = Color(0xFFCCCCCC)

@Composable
fun DebugInfoScreen(
    model: DebugInfoViewModel = koinViewModel(),
    onItemClick: (String) -> Unit = {},
) {
    // Until the LiveData emits, a default-constructed DebugInfoViewState is used, so the first
    // frame shows whatever entries that default holds.
    val viewState by model.viewState.observeAsState(DebugInfoViewState())
    DebugInfoScreenContent(viewState, onItemClick)
}

/**
 * Each row's test tag is built from its key, lowercased and with spaces turned into underscores.
 * For example, "App Version" becomes "info_item_app_version", so keys that differ only in case or
 * spacing get the same tag.
 */
@Composable
fun DebugInfoScreenContent(
    state: DebugInfoViewState,
    onItemClick: (String) -> Unit = {},
) {
    Surface(
        modifier = Modifier.fillMaxSize().testTag("debug_info_screen"),
        color = MaterialTheme.colorScheme.background,
    ) {
        // DebugInfoItem emits its label and value Texts with no wrapper of its own, so this Column
        // is what stacks them vertically in the order the entries are iterated.
        Column {
            // Dynamic entries
            state.entries.forEach { (entryKey, data) ->
                DebugInfoItem(
                    label = entryKey,
                    data = data,
                    onClick = onItemClick,
                    testTag = "info_item_${entryKey.lowercase().replace(" ", "_")}",
                )
            }
        }
    }
}

/**
 * Emits two sibling Texts straight into the caller's layout. The value's top and bottom padding
 * come before clickable, so that space is outside the touch area. itemInnerPadding comes after it,
 * so it enlarges the tappable region, and the test tag sits on that inner node. When
 * data.clickable is false, the click handler is disabled.
 */
@Composable
fun DebugInfoItem(
    label: String,
    data: DebugInfoItemData,
    onClick: (String) -> Unit,
    testTag: String,
) {
        // Entry Label
        Text(
            text = label,
            modifier =
                Modifier
                    .fillMaxWidth(),
            color = labelColor,
            fontSize = labelFontSize,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.sp,
        )

        // Entry Value (clickable)
        Text(
            text = data.value,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = itemBottomPadding, top = itemTopPadding)
                    .clickable(enabled = data.clickable) {
                        // The callback gets the displayed value, not the label, so two entries
                        // with equal values can't be told apart by the caller.
                        onClick(data.value)
                    }.padding(itemInnerPadding)
                    .testTag(testTag),
            color = valueColor,
            letterSpacing = 0.sp,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp,
        )

}

/**
 * Draws a horizontal rule in dividerColor, with dividerVerticalPadding above and below it.
 */
@Composable
fun InfoDivider() {
    HorizontalDivider(
        modifier =
            Modifier
                .padding(vertical = dividerVerticalPadding),
        thickness = dividerThickness,
        color = dividerColor,
    )
}
