// DropdownMenuContent is internal to the material module.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package net.sydalor.android.files

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.DropdownMenuContent
import androidx.compose.material.ExposedDropdownMenuBoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torneren.android.app.feature_settings.R
import com.torneren.android.app.feature_settings.presentation.push.PushSettingsViewState
import com.torneren.android.app.feature_settings.ui.compose.PushSettingCard
import com.torneren.android.app.feature_settings.ui.compose.SectionTitle
import com.torneren.android.app.feature_settings.ui.compose.largePadding
import java.nio.file.FileVisitResult
import java.nio.file.Path
import java.nio.file.attribute.BasicFileAttributes
import java.util.ArrayList
import kotlin.io.path.CopyActionContext
import kotlin.io.path.CopyActionResult
import kotlin.io.path.ExperimentalPathApi
import kotlin.io.path.OnErrorResult
import kotlin.text.trim

/**
 * Handles a directory before its entries are visited during a recursive copy;
 * the directory is recorded when the walk continues into it.
 */
@OptIn(ExperimentalPathApi::class)
internal class ComposeLambda2(
    private val name: ArrayList<Path>,
    private val map: (CopyActionContext, Path, Path) -> CopyActionResult,
    private val onVisitFile: Path,
    private val onVisitFileFailed: Path,
    private val postProcess: Path,
    private val applyTransform: (Path, Path, Exception) -> OnErrorResult
) : Function2<Path, BasicFileAttributes, FileVisitResult> {

    /**
     * Runs for each directory before its entries are visited, and hands the decision to
     * FileVisitHelper.visit along with the stored copy action, paths and error handler.
     */
    override fun invoke(file: Path, attributes: BasicFileAttributes): FileVisitResult {
        // The helper gets the same list this class appends to, so it sees every directory recorded
        // so far.
        val visitResult = FileVisitHelper.visit(
            name,
            map,
            onVisitFile,
            onVisitFileFailed,
            postProcess,
            applyTransform,
            file
        )
        // Only a CONTINUE result adds the directory, so a skipped subtree or a stopped walk leaves
        // the list unchanged. The list is an ArrayList, so a path passed twice is recorded twice.
        if (visitResult == FileVisitResult.CONTINUE) name.add(file)
        // The result is passed back unchanged, so the walk skips or stops exactly as the helper
        // decided.
        return visitResult
    }
}

/**
 * Lets an exposed dropdown box use the material module's DropdownMenuContent. The caller owns the
 * transition state, transform origin and scroll state and passes them straight through.
 */
@Composable
internal fun ExposedDropdownMenuBoxScope.CradleDropdownMenuContent(
    expanded: MutableTransitionState<Boolean>,
    dropdownTitle: MutableState<TransformOrigin>,
    scrollState: ScrollState,
    modifier: Modifier,
    menuItems: @Composable ColumnScope.() -> Unit
) {
    // exposedDropdownSize() is added after the caller's modifier and sizes the menu from the box's
    // anchor. It is a member of ExposedDropdownMenuBoxScope, which is why this function extends
    // that scope.
    DropdownMenuContent(
        expandedStates = expanded,
        transformOriginState = dropdownTitle,
        scrollState = scrollState,
        modifier = modifier.exposedDropdownSize(),
        content = menuItems
    )
}

/**
 * Draws the screen only from the view state and reports every tap through a callback, so toggling
 * a switch changes nothing until the caller supplies a new state.
 */
@Composable
internal fun PushSettingsContent(
    state: PushSettingsViewState,
    onPushEnabledChange: () -> Unit,
    onSoundChange: () -> Unit,
    onVibrateChange: () -> Unit,
    onQuietModeChange: () -> Unit,
    onQuietModeTimeClick: () -> Unit
) {
    // The scroll state is remembered here, so the scroll position is lost when this composable
    // leaves composition.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(
                horizontal = horizontalPadding,
                vertical = verticalPadding
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Adds 15 dp above the title on top of the column's 10 dp vertical padding, giving 25 dp
        // in all.
        Spacer(modifier = Modifier.height(sectionPadding))

        // This tag and the tags below are the names UI tests look the controls up by.
        SectionTitle(
            text = stringResource(R.string.settings_push_notifications),
            modifier = Modifier.testTag("push_settings_title")
        )


        Spacer(modifier = Modifier.height(largePadding))

        // The master switch is always enabled. Tapping the card or its switch calls the same
        // handler.
        PushSettingCard(
            title = stringResource(R.string.settings_push_enabled),
            checked = state.isPushEnabled,
            onClick = onPushEnabledChange, onSwitchClick = onPushEnabledChange,
            enabled = true,
            modifier = Modifier.testTag("push_enabled_switch")
        )

        // Sound, vibrate and quiet mode all read areSecondaryControlsEnabled, so they become
        // enabled or disabled together.
        PushSettingCard(
            title = stringResource(R.string.settings_sound_enabled),
            checked = state.isSoundEnabled,
            onClick = onSoundChange, onSwitchClick = onSoundChange,
            enabled = state.areSecondaryControlsEnabled,
            modifier = Modifier.testTag("push_sound_switch")
        )

        PushSettingCard(
            title = stringResource(R.string.settings_vibrate_enabled),
            checked = state.isVibrateEnabled,
            onClick = onVibrateChange, onSwitchClick = onVibrateChange,
            enabled = state.areSecondaryControlsEnabled,
            modifier = Modifier.testTag("push_vibrate_switch")
        )

        // Here the switch calls onQuietModeChange while a tap on the card calls
        // onQuietModeTimeClick. The time range is trimmed and kept only if it is not blank: "  "
        // becomes null, and " 22-07 " becomes "22-07".
        PushSettingCard(
            title = stringResource(R.string.settings_quiet_mode_title),
            checked = state.isQuietModeEnabled,
            onSwitchClick = onQuietModeChange,
            enabled = state.areSecondaryControlsEnabled,
            modifier = Modifier.testTag("push_quiet_mode_switch"),
            description = state.quietModeTimeRange.trim().takeIf { text -> text.isNotBlank() },
            onClick = onQuietModeTimeClick
        )
    }
}

// The push settings screen's spacing; PushSettingsScreen.kt keeps it private.
private val horizontalPadding = 20.dp
/**
 * Applied above and below the column's content.
 */
private val verticalPadding = 10.dp
/**
 * Space between the top of the content and the section title.
 */
private val sectionPadding = 15.dp
