/*
 * Bundles many unrelated one-argument callbacks into a single Function1 type. Each instance fixes
 * a case number and two captured values when it is built, and every call to invoke casts those
 * captures and the incoming argument to the types that case expects, then runs that case's work.
 * The cases cover drawing a path over content, forwarding LiveData values, DAO batch inserts,
 * tying a child lifecycle to a parent, building context menus, sheet and backdrop accessibility
 * actions, placing measured children and storing aliases. Instances share no state, so every
 * change lands on the captured objects. A caseId paired with captures of the wrong types throws
 * ClassCastException when invoke is called, not at construction.
 */
package net.sydalor.android.coroutines

import android.content.Context
import androidx.arch.core.util.Function
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.contextmenu.close
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.text.TextContextMenuItems
import androidx.compose.foundation.text.TextFieldDelegate
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.input.internal.CoreTextFieldSemanticsModifierNode
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.textItem
import androidx.compose.material.BackdropScaffoldState
import androidx.compose.material.BottomSheetState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.MutableWindowInsets
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collapse
import androidx.compose.ui.semantics.dismiss
import androidx.compose.ui.semantics.expand
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.FinishComposingTextCommand
import androidx.compose.ui.text.input.TextFieldValue
import androidx.datastore.core.CorruptionException
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.sqlite.SQLiteConnection
import androidx.work.impl.constraints.ConstraintsState
import arrow.core.Some
import com.braze.BrazeUser
import com.braze.storage.DataStoreProvider
import com.braze.ui.UserJavascriptInterfaceBase
import com.torneren.android.app.feature_settings.presentation.push.PushCustomizationAlertItem
import com.torneren.android.app.feature_settings.ui.SettingsActivity
import com.welredor.android.Alias
import com.welredor.android.event.db.EventDao_Impl
import com.welredor.android.event.db.model.EventEntity
import com.welredor.android.identify.db.AliasDao_Impl
import com.welredor.android.identify.db.model.AliasEntity
import com.welredor.android.internal.ActivityTrackerSyntax
import com.welredor.android.internal.IdentitySyntax
import com.welredor.android.internal.RunningDependencies
import com.velsarix.android.models.PNApplicationConfig
import com.velsarix.android.providers.a_2
import com.velsarix.android.providers.c_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import net.sydalor.android.identity.IdentityManager
import net.sydalor.android.lifecycle.ChildLifecycleOwner
import net.sydalor.android.material.BackdropSemanticsAction
import net.sydalor.android.material.BottomSheetSemanticsAction
import net.sydalor.android.material.ModalSheetSemanticsAction
import net.sydalor.android.observers.LifecycleEventForwarder
import net.sydalor.android.text.ClipboardCopyTask
import net.sydalor.android.text.MenuItemClickAction
import net.sydalor.android.text.SelectionManagerAction

/**
 * Single-argument callback that dispatches on [caseId] to one of several behaviours,
 * using [arg1] and [arg2] as the captured values.
 */
class SwitchCallback(
    @JvmField val caseId: Int,
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
) : Function1<Any?, Any?> {
    /**
     * The result depends on the case. Most branches yield Unit, case 3 yields a Boolean and case
     * 28 yields a new SwipeableState. The delegating branches return whatever their call returns.
     * Unchecked casts to generic types are not verified at runtime, so a wrong element type only
     * shows up later, where the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? =
        when (caseId) {
            // Content is drawn first, so the path filled with the brush lands on top of it.
            0 -> {
                val path = arg1 as Path
                val brush = arg2 as Brush
                val scope = p as ContentDrawScope
                scope.drawContent()
                scope.drawPath(path, brush)
                Unit
            }
            // Same as case 0, but the path comes from a generic outline.
            1 -> {
                val outline = arg1 as Outline.Generic
                val brush = arg2 as Brush
                val scope = p as ContentDrawScope
                scope.drawContent()
                scope.drawPath(outline.path, brush)
                Unit
            }
            2 -> {
                val source = arg1 as MutableInteractionSource
                val interaction = arg2 as FocusInteraction
                // tryEmit does not suspend, and its Boolean result is ignored, so whether the
                // interaction was accepted is not checked here.
                source.tryEmit(interaction)
                Unit
            }
            // Inserts incoming text into a text field and returns whether it acted. If either flag
            // test fails, nothing changes and false is returned.
            3 -> {
                val node = arg1 as CoreTextFieldSemanticsModifierNode
                val text = p as AnnotatedString
                var handled = false
                if (!node.u && node.v) {
                    // With an active input session, the insertion goes through the edit-command
                    // path. Any composition is finished first, and then the text is committed with
                    // the cursor placed after it.
                    val inputSession = node.t.inputSession
                    if (inputSession != null) {
                        TextFieldDelegate.onEditCommand(
                            listOf(FinishComposingTextCommand(), CommitTextCommand(text, 1)),
                            node.t.processor,
                            node.t.onValueChange,
                            inputSession,
                        )
                    } else {
                        // Without a session, the new value is built directly by replacing the
                        // selected range with the text. For example, text hello with selection 1
                        // to 3 and incoming XY gives hXYlo.
                        val newText = node.s.text.replaceRange(
                            node.s.selection.start,
                            node.s.selection.end,
                            text,
                        ).toString()
                        val start = node.s.selection.start
                        // The cursor collapses just after the inserted text. In the example above,
                        // start 1 plus length 2 gives offset 3.
                        val cursor = TextRange(text.length + start)
                        node.t.onValueChange.invoke(TextFieldValue(newText, cursor))
                    }
                    handled = true
                }
                handled
            }
            // Maps each incoming value through the captured function and stores the result in the
            // mediator.
            4 -> {
                (arg1 as MediatorLiveData<Any?>).value = (arg2 as Function1<Any?, Any?>).invoke(p)
                Unit
            }
            5 -> {
                val data = arg1 as MediatorLiveData<Any?>
                val firstTime = arg2 as Ref.BooleanRef
                // Worked cases: the first call always forwards and clears the flag. Later, current
                // null with p null is skipped, current a with p a is skipped, current a with p b
                // is forwarded, and current null with p a is forwarded.
                val value = data.value
                // Forward the first value, and afterwards only values that differ from the current one.
                if (firstTime.element || value == null && p != null || value != null && value != p) {
                    firstTime.element = false
                    data.value = p
                }
                Unit
            }
            // Same as case 4, but the mapping goes through the androidx Function interface and its
            // apply method.
            6 -> {
                (arg1 as MediatorLiveData<Any?>).value = (arg2 as Function<Any?, Any?>).apply(p)
                Unit
            }
            7 -> {
                val dao = arg1 as EventDao_Impl
                val entities = arg2 as Array<EventEntity>
                val connection = p as SQLiteConnection
                // The returned ids list becomes the result of invoke instead of Unit; case 13
                // follows the same pattern for alias entities.
                dao.b.insertAndReturnIdsList(connection, entities)
            }
            8 -> {
                // Sets up a disposable effect that ties the child owner's lifecycle to an optional
                // parent owner.
                val owner = arg1 as LifecycleOwner?
                val childOwner = arg2 as ChildLifecycleOwner
                val scope = p as DisposableEffectScope
                val observer = LifecycleEventForwarder(childOwner, 7)
                // When a parent exists, the forwarder observes its lifecycle events. The
                // null-aware call skips registration when there is no owner.
                owner?.lifecycle?.addObserver(observer)
                // Without a parent lifecycle the child is moved straight to the resumed state.
                if (owner == null) {
                    val event = Lifecycle.Event.ON_RESUME
                    childOwner.parentState = event.targetState
                    childOwner.updateState()
                }
                // On dispose, the observer is removed first so no further parent events reach the
                // child. The child is then driven to DESTROYED.
                scope.onDispose {
                    owner?.lifecycle?.removeObserver(observer)
                    childOwner.parentState = Lifecycle.State.DESTROYED
                    childOwner.updateState()
                }
            }
            // The arguments are cast and passed through, and the static call's result is returned
            // unchanged.
            9 -> DataStoreProvider.b(arg1 as String, arg2 as DataStoreProvider, p as CorruptionException)
            10 -> {
                val identityManager = arg1 as IdentityManager
                val identity = arg2 as String
                val error = p as Throwable
                // The failure is only reported, not rethrown. The message names the identity that
                // could not be deleted.
                identityManager.errorReporter.report("Unable to delete identity for $identity", error)
                Unit
            }
            11 -> {
                val job = arg1 as Job
                val channel: SendChannel<ConstraintsState> = arg2 as ProducerScope<ConstraintsState>
                val state = p as ConstraintsState
                // The job is cancelled before the state is offered. trySend does not suspend, so a
                // value the channel cannot accept is not delivered.
                job.cancel()
                channel.trySend(state)
                Unit
            }
            12 -> {
                val activity = arg1 as SettingsActivity
                val autoplayState = arg2 as MutableState<Boolean>
                val enabled = p as Boolean
                // The UI state is updated before the view model is told, so the toggle already
                // shows the new value even if the view model call throws.
                autoplayState.value = enabled
                activity.getViewModel().onVideoAutoplayToggled(enabled)
                Unit
            }
            13 -> {
                val dao = arg1 as AliasDao_Impl
                val entities = arg2 as Array<AliasEntity>
                val connection = p as SQLiteConnection
                dao.b.insertAndReturnIdsList(connection, entities)
            }
            14 -> {
                val onOpen = arg1 as Function0<*>
                val state = arg2 as ContextMenuState
                val offset = p as Offset
                // The open callback runs before the status switches to Open at the given offset.
                onOpen.invoke()
                state.status = ContextMenuState.Status.Open(offset)
                Unit
            }
            15 -> {
                val scope = arg1 as CoroutineScope
                val clipboard = arg2 as Clipboard
                val text = p as AnnotatedString
                // UNDISPATCHED runs the copy task on the calling thread until its first
                // suspension. This means the copy starts right away instead of waiting for a
                // dispatch.
                scope.launch(start = CoroutineStart.UNDISPATCHED, block = ClipboardCopyTask(clipboard, text))
                Unit
            }
            16 -> {
                val manager = arg1 as SelectionManager
                val onSelectionChange = arg2 as Function1<Selection?, Any?>
                val selection = p as Selection?
                manager.selection = selection
                onSelectionChange.invoke(selection)
                Unit
            }
            17 -> {
                val manager = arg1 as SelectionManager
                val state = arg2 as ContextMenuState
                val scope = p as ContextMenuScope
                // Copy is offered only for a non-empty selection. Select All is offered only when
                // the selection does not already cover the whole container. Each click runs its
                // action and then closes the menu.
                val copyItem = TextContextMenuItems.Copy
                val canCopy = manager.isNonEmptySelection()
                val copyAction = SelectionManagerAction(manager, 5)
                if (canCopy) {
                    scope.item(
                        label = { copyItem.resolvedString() },
                        onClick = {
                            copyAction.invoke()
                            state.close()
                        },
                    )
                }
                val selectAllItem = TextContextMenuItems.SelectAll
                val allSelected = manager.isEntireContainerSelected()
                val selectAllAction = SelectionManagerAction(manager, 6)
                if (!allSelected) {
                    scope.item(
                        label = { selectAllItem.resolvedString() },
                        onClick = {
                            selectAllAction.invoke()
                            state.close()
                        },
                    )
                }
                listOf(Unit, Unit)
                Unit
            }
            18 -> {
                val manager = arg1 as SelectionManager
                val context = arg2 as Context
                val scope = p as TextContextMenuBuilderScope
                // Separators frame the two items, and both items are always added. The computed
                // flags are passed in as arguments rather than deciding whether an item appears.
                scope.separator()
                val copyItem = TextContextMenuItems.Copy
                val canCopy = manager.isNonEmptySelection()
                val copyAction = SelectionManagerAction(manager, 7)
                scope.textItem(context.resources, copyItem, canCopy, MenuItemClickAction(copyAction, null, 0))
                val selectAllItem = TextContextMenuItems.SelectAll
                val canSelectAll = !manager.isEntireContainerSelected()
                // Select All carries both a main action and a follow-up action, while Copy passes
                // null for the follow-up.
                val selectAllFollowUp = SelectionManagerAction(manager, 8)
                val selectAllAction = SelectionManagerAction(manager, 9)
                scope.textItem(
                    context.resources,
                    selectAllItem,
                    canSelectAll,
                    MenuItemClickAction(selectAllAction, selectAllFollowUp, 0),
                )
                scope.separator()
                Unit
            }
            // Both branches cast their arguments, pass them through and return the call's result.
            19 -> UserJavascriptInterfaceBase.v(arg1 as String, arg2 as Int?, p as BrazeUser)
            20 -> UserJavascriptInterfaceBase.E(arg1 as String, arg2 as Array<String>, p as BrazeUser)
            21 -> {
                val onToggle = arg1 as Function2<Any?, Boolean, Any?>
                val item = arg2 as PushCustomizationAlertItem
                val enabled = p as Boolean
                // The callback receives the item's alertsStandardItem, not the wrapping item,
                // together with the new toggle value.
                onToggle.invoke(item.alertsStandardItem, enabled)
                Unit
            }
            // The arguments are cast and passed through, and the result is returned.
            22 -> a_2.a(arg1 as Function1<Any?, Any?>, arg2 as c_2, p as PNApplicationConfig)
            23 -> {
                val state = arg1 as BackdropScaffoldState
                val scope = arg2 as CoroutineScope
                val receiver = p as SemanticsPropertyReceiver
                // Exactly one action is exposed: collapse while the backdrop is concealed, expand
                // otherwise.
                if (state.isConcealed) {
                    receiver.collapse(action = BackdropSemanticsAction(state, scope, 0))
                } else {
                    receiver.expand(action = BackdropSemanticsAction(state, scope, 1))
                }
                Unit
            }
            24 -> {
                val state = arg1 as BottomSheetState
                val scope = arg2 as CoroutineScope
                val receiver = p as SemanticsPropertyReceiver
                // With one anchor or none there is nothing to move between, so no action is added.
                // Otherwise the sheet gets expand while collapsed and collapse in any other state.
                if (state.anchoredDraggableState.anchors.size > 1) {
                    if (state.isCollapsed) {
                        receiver.expand(action = BottomSheetSemanticsAction(state, scope, 0))
                    } else {
                        receiver.collapse(action = BottomSheetSemanticsAction(state, scope, 1))
                    }
                }
                Unit
            }
            25 -> {
                // Stacks the children at x 0, each with its y taken from offsets at the same
                // index. offsets must have at least as many entries as placeables, or the loop
                // throws. placeRelative mirrors x in right-to-left layouts, so x 0 is the start
                // edge. For example, offsets 0 and 48 put the second child 48 px below the first.
                val placeables = arg1 as ArrayList<Placeable>
                val offsets = arg2 as IntArray
                val scope = p as Placeable.PlacementScope
                val size = placeables.size
                with(scope) {
                    for (index in 0 until size) {
                        placeables[index].placeRelative(0, offsets[index])
                    }
                }
                Unit
            }
            26 -> {
                val state = arg1 as ModalBottomSheetState
                val scope = arg2 as CoroutineScope
                val receiver = p as SemanticsPropertyReceiver
                // A hidden sheet gets no actions. A visible sheet always gets dismiss. If it is
                // half-expanded it also gets expand; otherwise it gets collapse, but only if a
                // half-expanded state exists.
                if (state.isVisible) {
                    receiver.dismiss(action = ModalSheetSemanticsAction(state, scope, 0))
                    if (state.anchoredDraggableState.currentValue == ModalBottomSheetValue.HalfExpanded) {
                        receiver.expand(action = ModalSheetSemanticsAction(state, scope, 1))
                    } else if (state.hasHalfExpandedState) {
                        receiver.collapse(action = ModalSheetSemanticsAction(state, scope, 2))
                    }
                }
                Unit
            }
            27 -> {
                val insets = arg1 as MutableWindowInsets
                val contentInsets = arg2 as WindowInsets
                val consumedInsets = p as WindowInsets
                // The stored insets become the content insets minus what was already consumed. For
                // example, 24 px of top content insets with 24 px consumed leaves 0 at the top.
                insets.insets = contentInsets.exclude(consumedInsets)
                Unit
            }
            28 -> {
                val spec = arg1 as AnimationSpec<Float>
                val confirmStateChange = arg2 as Function1<Any?, Boolean>
                // The incoming argument becomes the initial value, the spec and confirm function
                // are passed through, and the new state is the result.
                SwipeableState(p, spec, confirmStateChange)
            }
            else -> {
                // Any caseId outside 0 to 28 ends up here, negatives included. Activity is tracked
                // once before the loop, and then each alias is stored with its identity wrapped in
                // Some.
                val syntax: ActivityTrackerSyntax = arg1 as IdentitySyntax
                val aliases = arg2 as List<Alias>
                val dependencies = p as RunningDependencies
                syntax.trackActivity()
                for (alias in aliases) {
                    dependencies.aliasStorage.associateIdentity(
                        Some(alias.identity),
                        alias.tag,
                        alias.priority,
                        alias.expiry,
                    )
                }
                Unit
            }
        }
}
