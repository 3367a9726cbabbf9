/*
 * Runs one stored action per instance: the constructor captures three untyped arguments and an
 * integer kind, and each invoke() casts those arguments to the types that kind's branch expects
 * and runs it. Branches include a transactional WorkManager progress write, Compose UI callbacks
 * and state factories, feed navigation from view holders, coroutine launches for sheets and text
 * selection, a Room connection opener, and pass-through calls to static helpers. Nothing is cached
 * between calls, so the casts and side effects repeat on every invoke. A wrong argument type for
 * the chosen kind fails with ClassCastException, and any kind outside 0 to 28 falls through to the
 * final tab-navigation branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package net.sydalor.android.tasks

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.NearestRangeKeyIndexMap
import androidx.compose.foundation.relocation.BringIntoViewResponderNode
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.material3.AnalogTimePickerState
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.SearchBarState
import androidx.compose.material3.SearchBarValue
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.selectorPos
import androidx.compose.runtime.Anchor
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.State
import androidx.compose.runtime.changelist.OperationErrorContext
import androidx.compose.runtime.tooling.ComposeStackTrace
import androidx.compose.runtime.tooling.buildTrace
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Density
import androidx.room.BaseRoomConnectionManager
import androidx.sqlite.SQLiteConnection
import androidx.window.area.WindowAreaControllerImpl
import androidx.work.Data
import androidx.work.Logger
import androidx.work.WorkInfo
import androidx.work.impl.model.WorkProgress
import androidx.work.impl.utils.WorkProgressUpdater

import bo.app.i3
import bo.app.kd
import bo.app.l2
import bo.app.n
import bo.app.r7
import bo.app.ta
import bo.app.u3

import com.braze.Braze
import com.braze.configuration.CachedConfigurationProvider
import com.braze.enums.GeofenceTransitionType
import com.braze.events.IValueCallback
import com.braze.models.inappmessage.IInAppMessage
import com.elnefen.magnumapi.network.model.content.support.MediaStub
import com.elnefen.magnumapi.network.model.unit.HurricaneThreatMeterUnit
import com.elnefen.magnumapi.network.model.unit.OnAirPromoUnit
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.feed.views.OnAirPromoViewHolder
import com.torneren.android.app.feed.views.StoryViewHolder
import com.torneren.android.app.feed.views.gridbox.GridBoxItemViewHolder
import com.torneren.android.app.feed.views.gridbox.GridBoxType
import com.torneren.android.app.feed.views.hurricane.HurricaneThreatMeterViewHolder
import com.torneren.android.app.feed.views.tab.TabUnitItemViewHolder
import com.torneren.android.app.feed.views.tab.TabViewHolder
import com.welredor.android.EventProperties
import com.welredor.android.EventTrackerImpl
import com.welredor.android.engine.StateSyncEngineStateTracker
import com.welredor.android.engine.model.EngineState
import com.welredor.android.logging.ActivationType
import com.welredor.android.logging.CohortType
import com.welredor.android.state.PersistedState
import com.welredor.queryengine.queries.QueryStates

import java.util.UUID

import kotlin.ranges.IntRange

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

import net.sydalor.android.errors.ErrorReporter
import net.sydalor.android.lazylist.ListItemProvider
import net.sydalor.android.pager.PagerKeyMapper
import net.sydalor.android.sheet.ExpandSheetTask
import net.sydalor.android.textfield.SelectionManagerTask
import net.sydalor.android.textfield.SelectionStateTask
import net.sydalor.android.windowarea.RearDisplaySessionListener
import net.sydalor.android.windowarea.RearDisplayStatusFlow
import net.sydalor.android.windowarea.RearDisplayStatusListener

import org.json.JSONObject

/**
 * Deferred action whose [kind] selects what runs with the three captured arguments.
 */
class l(
    val first: Any?,
    val second: Any?,
    val kind: Int,
    val third: Any?,
) : Function0<Any?> {

    /**
     * The return type is Any? because branches differ: kind 0 returns null, kinds 1 and 2 return
     * true, navigation and launch branches return Unit, and the rest return whatever they build or
     * forward.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val progressUpdater = first as WorkProgressUpdater
                val id = second as UUID
                val progress = third as Data
                val idString = id.toString()
                val TAG = WorkProgressUpdater.TAG
                Logger.get()
                    .debug(TAG, "Updating progress for " + id + " (" + progress + ")")
                // The updater's a field is used as a database that supports transactions and
                // exposes the work-spec and progress DAOs.
                val workDatabase = progressUpdater.a
                // The transaction keeps the read of the spec's state and the progress insert
                // together; every path below ends it once, through the finally block on failure or
                // the call after the try on success.
                workDatabase.beginTransaction()
                try {
                    val workSpecDao = workDatabase.workSpecDao()
                    // A missing spec throws inside the try, so it is logged and rethrown by the
                    // catch block, which also ends the transaction.
                    val workSpec = workSpecDao.getWorkSpec(idString)
                        ?: throw IllegalStateException(
                            "Calls to setProgressAsync() must complete before " +
                                    "a ListenableWorker signals completion of work by " +
                                    "returning an instance of Result."
                        )
                    // Progress is stored only while the spec is RUNNING; for any other state only
                    // a warning is logged, and the transaction is still marked successful with
                    // nothing written.
                    if (workSpec.state === WorkInfo.State.RUNNING) {
                        val workProgress = WorkProgress(idString, progress)
                        workDatabase.workProgressDao().insert(workProgress)
                    } else {
                        Logger.get().warning(
                            TAG, "Ignoring setProgressAsync(...). WorkSpec (" +
                                    idString + ") is not in a RUNNING state."
                        )
                    }
                    workDatabase.setTransactionSuccessful()
                } catch (exception: Throwable) {
                    // On any failure the error is logged and rethrown, and the transaction is
                    // ended without setTransactionSuccessful, so SQLite rolls back whatever this
                    // call wrote.
                    try {
                        Logger.get().error(TAG, "Error updating Worker progress", exception)
                        throw exception
                    } finally {
                        workDatabase.endTransaction()
                    }
                }
                // Reached only when no exception escaped, so this end commits the transaction
                // marked successful just above.
                workDatabase.endTransaction()
                return null
            }
            1 -> {
                // The caller's click action runs first, before any keyboard handling.
                val onClick = first as Function0<*>
                val menuAnchorType = second as ExposedDropdownMenuAnchorType
                val softwareKeyboardController = third as SoftwareKeyboardController?
                onClick.invoke()

                // Only the PrimaryEditable anchor type shows the keyboard; with any other type, or
                // a null controller, nothing more happens.
                val requestFocus = menuAnchorType == ExposedDropdownMenuAnchorType.PrimaryEditable

                if (requestFocus) softwareKeyboardController?.show()

                // Always returns true, whether or not the keyboard was shown.
                return true
            }
            2 -> {
                val sheetState = first as SheetState
                val coroutineScope = second as CoroutineScope
                val sheetState2 = third as SheetState

                // The check is made on the first sheet state, while the expand task launched below
                // uses the third argument; the branch returns true even when the change is refused
                // and nothing is launched.
                val confirmation =
                    sheetState.anchoredDraggableState.confirmValueChange(SheetValue.Expanded)
                if (confirmation) coroutineScope.launch(
                    block = ExpandSheetTask(
                        sheetState2, null
                    ) as suspend CoroutineScope.() -> Unit
                )
                return true
            }
            3 -> {
                val initialValue = first as SearchBarValue
                val expandedSpec = second as AnimationSpec<Float>
                val collapsedSpec = third as AnimationSpec<Float>

                // Each call builds a new SearchBarState from the initial value and the two
                // animation specs, so remembering the result is up to the caller.
                return SearchBarState(
                    initialValue,
                    expandedSpec,
                    collapsedSpec,
                )
            }
            4 -> {
                val timePickerState = first as AnalogTimePickerState
                val localDensity = second as Density
                val selectionRect = third as MutableState<Rect>
                // The selector position is in Dp and is converted to pixels with the given density
                // before the hit test.
                val selectorPos = timePickerState.selectorPos
                // Example: a selector at (10.dp, 20.dp) with density 2 gives Offset(20f, 40f);
                // Rect.contains treats left and top as inclusive and right and bottom as
                // exclusive, so a point on the right or bottom edge returns false.
                return Offset(
                    localDensity.run { selectorPos.x.toPx() },
                    localDensity.run { selectorPos.y.toPx() },
                ) in selectionRect.value
            }
            5 -> {
                val name = first as String
                val properties = second as EventProperties
                val now = third
                // The third argument is passed through uncast, so its type is decided by
                // EventTrackerImpl.c.
                return EventTrackerImpl.c(name, properties, now)
            }
            6 -> {
                val cohortType = first as CohortType
                val activationType = second as ActivationType
                val cohorts = third as List<String>
                val cohortName1 = cohortType.cohortName
                val activationName = activationType.activationName
                // joinToString uses ", " as its separator, so cohorts ["a", "b"] become "a, b".
                var cohortNames = cohorts.joinToString()
                // An empty cohort list yields an empty string, which is replaced by the cohort
                // name followed by " list is empty" so the message never ends blank.
                if (cohortNames.isEmpty()) cohortNames = cohortType.cohortName + " list is empty"

                // Example: cohort name X, activation name Y and cohorts ["a"] produce "Welredor X
                // appended to Y Ad request: a".
                val formattedCohorts = "Welredor $cohortName1 appended to $activationName Ad request: $cohortNames"
                return formattedCohorts
            }
            7 -> {
                val currentItems = first as State<LazyListIntervalContent>
                val state = second as LazyListState
                val itemScope = third as LazyItemScopeImpl

                // The content and the nearest range are read at call time, so each invoke builds a
                // provider and key map that match the latest list content and scroll position.
                val currentItemsValue = currentItems.value
                val nearestRange: IntRange = state.nearestRange
                val keyIndexMap = NearestRangeKeyIndexMap(nearestRange, currentItemsValue)
                return ListItemProvider(state, currentItemsValue, itemScope, keyIndexMap)
            }

            8 -> {
                val unit = first as OnAirPromoUnit
                val onAirPromoHolder = second as OnAirPromoViewHolder
                val act = third as HTVActivity

                // A unit without media does nothing and still returns Unit.
                val media = unit.media
                if (media != null) {
                    onAirPromoHolder.navigator.value.startBrowseDetailActivity(act, media)
                }
                return Unit
            }

            9 -> {
                val holder = first as StoryViewHolder
                val act = second as HTVActivity
                val story = third as MediaStub

                // The navigator is a lazy-style holder; its value is read on each click before
                // opening the detail screen for the story.
                holder.navigator.value.startBrowseDetailActivity(act, story)
                return Unit
            }

            10 -> {
                val contentState = first as State<*>
                val keyState = second as State<*>
                val pageCount = third as Function0<*>
                // Both states are read at call time; the content must be a four-argument function
                // and the key a one-argument function, or the cast fails.
                val content = contentState.value as Function4<*, *, *, *, *>
                val key = keyState.value as Function1<*, *>
                // The page-count lambda runs on every invoke and must return a Number; a Long 3
                // becomes Int 3, and larger values are truncated by toInt.
                val pageCountValue = (pageCount.invoke() as Number).toInt()
                return PagerKeyMapper(pageCountValue, key, content)
            }

            11 -> {
                // Forwards the geofence id, transition type and Braze instance unchanged and
                // returns Braze.c1's result.
                return Braze.c1(
                    first as String, second as GeofenceTransitionType, third as Braze
                )
            }

            12 -> {
                // Forwards the list, the Braze instance and the callback unchanged and returns
                // Braze.k3's result.
                return Braze.k3(
                    first as List<String>,
                    second as Braze,
                    third as IValueCallback<*>
                )
            }

            13 -> {
                val gridBoxItemViewHolder = first as GridBoxItemViewHolder
                val gridType = second as GridBoxType
                val itemMedia = third as MediaStub

                // The click handler receives the grid type together with the item's media, so one
                // handler can serve every grid layout.
                gridBoxItemViewHolder.onClick.invoke(gridType, itemMedia)
                return Unit
            }

            14 -> {
                val bringIntoViewResponderNode = first as BringIntoViewResponderNode
                val layoutCoordinates = second as LayoutCoordinates
                val localRect = third as Function0<Rect?>

                // When BringIntoViewResponderNode.b returns null the whole branch returns null;
                // otherwise the rectangle is passed to the node's p field for
                // calculateRectForParent.
                return BringIntoViewResponderNode.b(
                    bringIntoViewResponderNode,
                    layoutCoordinates,
                    localRect
                )?.let { bringIntoViewResponderNode.p.calculateRectForParent(it) }
            }

            15 -> {
                val anchor = first as Anchor?
                val slotWriter = second as SlotWriter
                val operationErrorContext = third as OperationErrorContext
                // With a null anchor the writer is not moved, so the trace is built from its
                // current position.
                anchor?.let {
                    slotWriter.seek(it)
                }
                val capturedTrace = slotWriter.buildTrace()
                // Only the offset of the last captured frame is used to correct the context trace;
                // an empty captured trace gives null.
                val capturedGroupOffset = capturedTrace.lastOrNull()?.groupOffset
                val contextStackTrace =
                    operationErrorContext.buildStackTrace(capturedGroupOffset)
                // Example: captured offset 7 and context frames [A, B] give [A with groupOffset 7,
                // B]; with no offset or no context frames the context trace is used as is.
                val errorStackTrace =
                    if (capturedGroupOffset != null && contextStackTrace.isNotEmpty()) {
                        val firstFrame = contextStackTrace.first()
                        val restOfTheTrace = contextStackTrace.drop(1)
                        listOf(firstFrame.copy(groupOffset = capturedGroupOffset)) + restOfTheTrace
                    } else contextStackTrace

                // Frames from the slot writer come first, followed by the adjusted context frames.
                val frames = capturedTrace + errorStackTrace

                return frames.let { ComposeStackTrace(it) }
            }

            16 -> {
                return CachedConfigurationProvider.d(
                    first as i3, second as String, third
                )
            }

            17 -> {
                val unit = first as HurricaneThreatMeterUnit
                val navigator = (second as HurricaneThreatMeterViewHolder).navigator
                val act = third as HTVActivity

                // A non-blank external URL takes precedence over an article id; with a blank URL
                // and an id of 0 nothing is opened, and Unit is returned in every case.
                if (unit.externalUrl.isNotBlank()) navigator.value.launchBrowser(
                    act,
                    unit.externalUrl
                )
                else if (unit.articleCoid != 0) navigator.value.startArticleDetailActivity(
                    act,
                    unit.articleCoid
                )
                return Unit
            }

            18 -> {
                val currentState = first as QueryStates
                val tracker = second as PersistedState
                val sdkTelemetry = third as StateSyncEngineStateTracker

                // The delta is computed against a new EngineState that pairs the current query
                // states with the persisted state read now.
                return sdkTelemetry.calculateDelta(EngineState(currentState, tracker.state))
            }

            19 -> {
                // Forwards the controller and both listeners and returns
                // RearDisplayStatusFlow.removeRearDisplayListeners's result.
                return RearDisplayStatusFlow.removeRearDisplayListeners(
                    first as WindowAreaControllerImpl,
                    second as RearDisplayStatusListener,
                    third as RearDisplaySessionListener
                )
            }

            20 -> {
                // Kinds 20 and 21 call different l2.a overloads, chosen by the static type of the
                // second argument.
                return l2.a(
                    first as l2, second as IInAppMessage, third as String
                )
            }

            21 -> {
                return l2.a(
                    first as l2, second as u3, third as String
                )
            }

            22 -> {
                // Forwards two lists and a set unchanged to n.a and returns its result.
                return n.a(
                    first as List<String>, second as List<String>, third as Set<String>
                )
            }

            23 -> {
                // The third argument is passed through uncast to r7.a.
                return r7.a(
                    first as r7, second as Class<*>, third
                )
            }

            24 -> {
                // Forwards the map and JSON object unchanged to ta.b and returns its result.
                return ta.b(
                    first as kd, second as Map<String, Any>, third as JSONObject
                )
            }

            25 -> {
                val toolbarHandleVisible = first as CoroutineScope
                val selectionState = second as MutableState<TextFieldSelectionState?>
                val selectionManager = third as TextFieldSelectionManager

                // UNDISPATCHED starts the task on the calling thread at once and runs it until its
                // first suspension point before launch returns.
                toolbarHandleVisible.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = SelectionManagerTask(
                        selectionState, selectionManager, null
                    ) as suspend CoroutineScope.() -> Unit,
                )
                return Unit
            }

            26 -> {
                val transition = first as CoroutineScope
                val selectionState = second as MutableState<TextFieldSelectionState?>
                val cursorHandleAnimatable = third as TextFieldSelectionState

                // Same start rule as kind 25, but the task receives the selection state itself
                // rather than the manager.
                transition.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = SelectionStateTask(
                        selectionState, cursorHandleAnimatable, null
                    ) as suspend CoroutineScope.() -> Unit,
                )
                return Unit
            }

            27 -> {
                val connectionManager = first as BaseRoomConnectionManager
                val state = second as BaseRoomConnectionManager.DriverWrapper
                val path = third as String

                // The connection stays null, and null is returned, when the recursion guard below
                // is already set.
                var connection: SQLiteConnection? = null
                // The manager's b flag acts as a re-entry guard: it is true only while
                // configureDatabase runs, so a nested open during configuration reports an error
                // instead of configuring again.
                if (!connectionManager.b) {
                    connection = state.a.open(path)
                    // The manager's a flag picks the path: when it is false the full
                    // configureDatabase runs under the guard, otherwise only
                    // configurationConnection is applied.
                    if (!connectionManager.a) {
                        try {
                            connectionManager.b = true
                            connectionManager.configureDatabase(connection)
                        } finally {
                            // The guard is cleared in finally so a failed configuration does not
                            // block later opens.
                            connectionManager.b = false
                        }
                    } else {
                        connectionManager.configurationConnection(connection)
                    }
                } else {
                    ErrorReporter.reportError(
                        "Recursive database initialization detected. Did you try to use the database instance during" +
                                " initialization? Maybe in one of the callbacks?"
                    )
                }
                return connection
            }

            28 -> {
                val tabUnitHolder = first as TabUnitItemViewHolder
                val activity = second as HTVActivity
                val media = third as MediaStub

                // Opens the detail screen for the tapped tab item's media on the given activity.
                tabUnitHolder.navigator.value.startBrowseDetailActivity(activity, media)
                return Unit
            }

            else -> {
                // This branch serves kind 29 and also any kind not matched above, since it is the
                // else branch.
                val tabHolder = first as TabViewHolder
                val activity = second as HTVActivity
                val media = third as MediaStub

                tabHolder.navigator.value.startBrowseDetailActivity(activity, media)
                return Unit
            }
        }
    }
}
