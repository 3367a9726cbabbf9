/*
 * Packs fourteen unrelated two-argument callbacks into one Function2. The constructor fixes
 * captured and kind, and each invoke casts captured, p0 and p1 to the types the chosen branch
 * needs, so a kind paired with the wrong objects fails with ClassCastException. The branches cover
 * dropping clip content into a text field, composable bodies for two settings screens, a dialog
 * button, time range tabs and a snackbar, pointer offset capture, ordering selectables, checking
 * text inclusion, starting drag and drop, bottom sheet anchors, fling launches and a pull refresh
 * position. What comes back depends on the branch: a Boolean, a comparison result, an anchors and
 * target Pair, or Unit.
 */
package net.sydalor.android.textfield

import android.graphics.RectF
import androidx.compose.foundation.content.TransferableContent
import androidx.compose.foundation.content.internal.getReceiveContentConfiguration
import androidx.compose.foundation.content.readPlainText
import androidx.compose.foundation.draganddrop.DragAndDropSourceNode
import androidx.compose.foundation.gestures.Scrollable2DNode
import androidx.compose.foundation.gestures.ScrollableNode
import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode
import androidx.compose.foundation.text.selection.Selectable
import androidx.compose.foundation.text.selection.inARow
import androidx.compose.material.DraggableAnchors
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SnackbarData
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material3.Tab
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.draganddrop.DragAndDropStartTransferScope
import androidx.compose.ui.draganddrop.DragAndDropTransferData
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.toComposeRect
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.ClipMetadata
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextInclusionStrategy
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize
import com.torneren.android.app.feature_settings.presentation.push.PushSettingsViewState
import com.torneren.android.app.feature_settings.ui.SettingsActivity
import com.torneren.android.app.feature_settings.ui.compose.`ComposableSingletons$FeatureUrlDialogKt`
import com.torneren.android.app.feature_settings.ui.compose.`ComposableSingletons$TimeRangePickerDialogKt`
import com.torneren.android.app.feature_settings.ui.push.PushSettingsActivity
import com.torneren.android.app.ui.compose.AppTheme
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import net.sydalor.android.bottomsheet.SheetAnchorsBuilder
import net.sydalor.android.comparisons.Comparisons
import net.sydalor.android.screens.ScreenContentLambda
import net.sydalor.android.scroll.Scrollable2DFlingAction
import net.sydalor.android.scroll.ScrollableFlingAction
import net.sydalor.android.compose6.SettingsContentLambda
import net.sydalor.android.compose5.TimeRangeSetterLambda

// Two-argument lambdas of several kinds, selected by [kind], sharing one class.
class TextFieldDispatchLambda(
    @JvmField val captured: Any?,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * Kinds 0 through 12 each have their own branch, and any other value, negative ones included,
     * falls through to the pull refresh branch at the end.
     */
    override fun invoke(p0: Any?, p1: Any?): Any? = when (kind) {
        0 -> {
            // Drop of clip content onto the text field
            val node = captured as TextFieldDecoratorModifierNode
            val entry = p0 as ClipEntry
            val metadata = p1 as ClipMetadata
            node.e()
            node.t.clearHandleDragging()
            val plainText = entry.readPlainText()
            val configuration = node.getReceiveContentConfiguration()
            // With a receive content configuration, the drop goes to its listener wrapped as
            // DragAndDrop content, and only the plain text of what the listener hands back is
            // inserted. Without a configuration, the clip's own plain text is inserted.
            val text = if (configuration != null) {
                val content = TransferableContent(entry, metadata, TransferableContent.Source.DragAndDrop)
                configuration.receiveContentListener.onReceive(content)?.clipEntry?.readPlainText()
            } else {
                plainText
            }
            // If the clip has no plain text, or the listener returns null, the field is left
            // unchanged, yet the branch still reports true.
            if (text != null) {
                node.r.replaceSelectedText(text)
            }
            true
        }

        1 -> {
            val activity = captured as SettingsActivity
            val composer = p0 as Composer
            val changed = p1 as Int
            // The first argument is false only when the two low bits of changed equal 2. For
            // example, changed 2 lets the composer skip to the group end, while changed 0 or 1
            // passes true. Kinds 5, 6, 9 and 12 use the same guard.
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                // The trace start and end are both gated on isTraceInProgress, so a section is
                // opened and closed only while tracing is active.
                if (isTraceInProgress()) {
                    traceEventStart(
                        -296921048,
                        changed,
                        -1,
                        "com.torneren.android.app.feature_settings.ui.SettingsActivity.setupComposeView.<anonymous> (SettingsActivity.kt:103)",
                    )
                }
                val viewState = activity.viewModel.viewState.observeAsState()
                // On first composition the slot holds Composer.Empty, so a MutableState seeded
                // from the activity's autoplay setting is stored. Later recompositions reuse that
                // same state rather than reading the setting again.
                var remembered = composer.rememberedValue()
                if (remembered === Composer.Empty) {
                    remembered = mutableStateOf(activity.articleDetailSettings.isAutoplayVideoEnabled)
                    composer.updateRememberedValue(remembered)
                }
                val autoplayEnabled = remembered as MutableState<*>
                val showFeatureUrl = activity.showFeatureUrl
                val featureUrl = activity.featureUrl
                // SettingsContentLambda captures the observed view state, the remembered autoplay
                // state and the activity's feature URL values, and AppTheme renders it as its
                // content.
                AppTheme(
                    rememberComposableLambda(
                        -927358243,
                        true,
                        SettingsContentLambda(viewState, activity, showFeatureUrl, featureUrl, autoplayEnabled),
                    ),
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        2 -> {
            val ref = captured as Ref.LongRef
            val change = p0 as PointerInputChange
            val offset = p1 as Offset
            // The change is consumed and the offset's packed Long is written into the shared
            // LongRef, so holders of the same Ref read the latest position; each call overwrites
            // the previous one.
            change.consume()
            ref.element = offset.packedValue
            Unit
        }

        3 -> {
            // Orders selectables by x when they lie in a row, else by y
            val containerCoordinates = captured as LayoutCoordinates
            val first = p0 as Selectable
            val second = p1 as Selectable
            val firstCoordinates = first.getLayoutCoordinates()
            val secondCoordinates = second.getLayoutCoordinates()
            val firstTopLeft: Offset
            val firstBottomRight: Offset
            // A selectable without layout coordinates counts as a zero-size box at the container
            // origin.
            if (firstCoordinates != null) {
                // The selectable's origin is mapped into container space, and its size is added
                // for the bottom-right corner. For example, top-left (10, 40) with size 100 by 20
                // gives (110, 60).
                firstTopLeft = containerCoordinates.localPositionOf(firstCoordinates, Offset.Zero)
                firstBottomRight = Offset(
                    firstTopLeft.x + firstCoordinates.size.width,
                    firstTopLeft.y + firstCoordinates.size.height,
                )
            } else {
                firstTopLeft = Offset.Zero
                firstBottomRight = Offset.Zero
            }
            val secondTopLeft: Offset
            val secondBottomRight: Offset
            if (secondCoordinates != null) {
                secondTopLeft = containerCoordinates.localPositionOf(secondCoordinates, Offset.Zero)
                secondBottomRight = Offset(
                    secondTopLeft.x + secondCoordinates.size.width,
                    secondTopLeft.y + secondCoordinates.size.height,
                )
            } else {
                secondTopLeft = Offset.Zero
                secondBottomRight = Offset.Zero
            }
            // Whichever axis is chosen, the first selectable's coordinate is passed to
            // Comparisons.compareValues first.
            if (inARow(firstTopLeft, firstBottomRight, secondTopLeft, secondBottomRight)) {
                Comparisons.compareValues(firstTopLeft.x, secondTopLeft.x)
            } else {
                Comparisons.compareValues(firstTopLeft.y, secondTopLeft.y)
            }
        }

        4 -> {
            val strategy = captured as TextInclusionStrategy
            val first = p0 as RectF
            val second = p1 as RectF
            // Both Android RectF values are converted to Compose Rect first, and the strategy's
            // Boolean is returned unchanged.
            strategy.isIncluded(first.toComposeRect(), second.toComposeRect())
        }

        5 -> {
            val onCancel = captured as () -> Unit
            val composer = p0 as Composer
            val changed = p1 as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -2075943428,
                        changed,
                        -1,
                        "com.torneren.android.app.feature_settings.ui.compose.FeatureUrlDialog.<anonymous> (FeatureUrlDialog.kt:80)",
                    )
                }
                // The captured onCancel becomes the click handler directly, and the test tag lets
                // UI tests find the button.
                TextButton(
                    onClick = onCancel,
                    modifier = Modifier.testTag("feature_url_dialog_cancel"),
                    content = `ComposableSingletons$FeatureUrlDialogKt`.`lambda$1546910329`,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        6 -> {
            // The two tabs of the time range picker, selected by index
            val selectedTab = captured as MutableIntState
            val composer = p0 as Composer
            val changed = p1 as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -274776313,
                        changed,
                        -1,
                        "com.torneren.android.app.feature_settings.ui.compose.TimeRangePickerDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TimeRangePickerDialog.kt:86)",
                    )
                }
                // Tab 0 is selected when intValue is 0 and tab 1 when it is 1; any other value
                // selects neither tab.
                val firstSelected = selectedTab.intValue == 0
                // Each click handler is built once and then read back from its slot, so Tab gets
                // the same instance on every recomposition. The two remembered reads must keep
                // this order, because slots are matched by position.
                var selectFirst = composer.rememberedValue()
                if (selectFirst === Composer.Empty) {
                    selectFirst = TimeRangeSetterLambda(selectedTab, 0)
                    composer.updateRememberedValue(selectFirst)
                }
                val singletons = `ComposableSingletons$TimeRangePickerDialogKt`
                Tab(
                    selected = firstSelected,
                    onClick = selectFirst as () -> Unit,
                    text = singletons.`lambda$-1292655391`,
                )
                val secondSelected = selectedTab.intValue == 1
                var selectSecond = composer.rememberedValue()
                if (selectSecond === Composer.Empty) {
                    selectSecond = TimeRangeSetterLambda(selectedTab, 1)
                    composer.updateRememberedValue(selectSecond)
                }
                Tab(
                    selected = secondSelected,
                    onClick = selectSecond as () -> Unit,
                    text = singletons.`lambda$-1426002998`,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        7 -> {
            val node = captured as DragAndDropSourceNode
            val scope = p0 as DragAndDropStartTransferScope
            val offset = p1 as Offset
            val data = node.t.invoke(offset) as DragAndDropTransferData?
            if (data != null) {
                scope.startDragAndDropTransfer(data, node.u.toSize(), node.r)
            }
            Unit
        }

        8 -> {
            val state = captured as ModalBottomSheetState
            val sheetSize = p0 as IntSize
            val constraints = p1 as Constraints
            // The anchors are built from the largest height the constraints allow, the measured
            // sheet size and the state.
            val fullHeight = constraints.maxHeight.toFloat()
            val anchors = DraggableAnchors(SheetAnchorsBuilder(fullHeight, state, sheetSize))
            val hasAnchors = state.anchoredDraggableState.anchors.size > 0
            // The current value is kept only while the state has no anchors yet and the new
            // anchors include that value.
            var newTarget = state.currentValue
            // Re-target when anchors already existed or the current value has no anchor
            if (hasAnchors || !anchors.hasAnchorFor(newTarget)) {
                // A Hidden target stays Hidden. HalfExpanded or Expanded resolves to HalfExpanded
                // if that anchor exists, else Expanded, else Hidden. For example, target Expanded
                // with anchors for Hidden and Expanded only gives Expanded, but with a
                // HalfExpanded anchor it gives HalfExpanded.
                newTarget = when (state.targetValue) {
                    ModalBottomSheetValue.Hidden -> ModalBottomSheetValue.Hidden
                    ModalBottomSheetValue.HalfExpanded, ModalBottomSheetValue.Expanded -> when {
                        anchors.hasAnchorFor(ModalBottomSheetValue.HalfExpanded) -> ModalBottomSheetValue.HalfExpanded
                        anchors.hasAnchorFor(ModalBottomSheetValue.Expanded) -> ModalBottomSheetValue.Expanded
                        else -> ModalBottomSheetValue.Hidden
                    }
                }
            }
            anchors to newTarget
        }

        9 -> {
            val data = captured as SnackbarData
            val composer = p0 as Composer
            val changed = p1 as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -261845785,
                        changed,
                        -1,
                        "androidx.compose.material.Snackbar.<anonymous> (Snackbar.kt:181)",
                    )
                }
                // Only the snackbar's message is shown.
                Text(data.message)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        10 -> {
            val node = captured as Scrollable2DNode
            val x = p0 as Float
            val y = p1 as Float
            // The fling action is launched in the node's coroutine scope and not awaited, so true
            // returns at once; x and y are passed on unchanged.
            node.coroutineScope.launch(block = Scrollable2DFlingAction(node, x, y, null))
            true
        }

        11 -> {
            val node = captured as ScrollableNode
            val x = p0 as Float
            val y = p1 as Float
            // This matches kind 10, but for the one-dimensional scrollable node and its own fling
            // action.
            node.coroutineScope.launch(block = ScrollableFlingAction(node, x, y, null))
            true
        }

        12 -> {
            val activity = captured as PushSettingsActivity
            val composer = p0 as Composer
            val changed = p1 as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1997573822,
                        changed,
                        -1,
                        "com.torneren.android.app.feature_settings.ui.push.PushSettingsActivity.setupComposeView.<anonymous> (PushSettingsActivity.kt:83)",
                    )
                }
                // The default PushSettingsViewState gives the observed state a value before the
                // LiveData first emits.
                val viewState = activity.viewModel.viewState.observeAsState(PushSettingsViewState())
                AppTheme(
                    rememberComposableLambda(
                        -870648659,
                        true,
                        ScreenContentLambda(6, activity, viewState),
                    ),
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        else -> {
            // Any kind not matched above lands here. p0 is written to the state's position, and p1
            // must still be a Float or the cast throws.
            val state = captured as PullRefreshState
            val position = p0 as Float
            p1 as Float
            state._position = position
            Unit
        }
    }
}
