/*
 * Adapts many unrelated callbacks to one Function1 type. caseIndex is fixed at construction and
 * picks a branch at each invoke. Each branch casts target, and usually argument, to the types it
 * expects. It then either runs a side effect and returns Unit, or returns a computed value such as
 * a Completable, a Boolean or an IntOffset. A target or argument of the wrong type for its index
 * fails with ClassCastException only when invoked, not at construction.
 */
package net.sydalor.android.callbacks2

import android.graphics.Bitmap
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.draganddrop.DragAndDropStartDetectorScope
import androidx.compose.foundation.gestures.DragEvent
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.ScrollableNode
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.text.selection.MouseSelectionObserver
import androidx.compose.material.BackdropScaffoldState
import androidx.compose.material.BottomDrawerState
import androidx.compose.material.DismissState
import androidx.compose.material.SnackbarData
import androidx.compose.material.SwipeableState
import androidx.compose.material.c
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntOffset
import com.braze.BrazeUser
import com.braze.enums.Gender
import com.braze.ui.UserJavascriptInterfaceBase
import com.torneren.android.app.feature_settings.ui.SettingsActivity
import com.torneren.android.app.utils.StoreRatingsPopupVerifier
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.torneren.android.app.utils.kotlinextensions.setVisible
import com.torneren.android.app.utils.location.FeedActivityLocationGetter
import com.torneren.android.app.utils.location.NoPermissionPropagator
import com.torneren.android.feature_article_details.ui.viewholders.header.HeaderViewHolder
import com.torneren.android.feature_search_location.utils.SearchLocationGetter
import com.torneren.android.feature_splash.SplashActivity
import com.torneren.android.feature_splash.SplashEvent
import com.torneren.android.feature_splash.SplashViewModel
import com.elnefen.android.hub.androidutils.miscellaneous.LOG_TAG as hubLogTag
import com.welredor.android.common.printDeveloperMessageOnSuccess
import com.welredor.android.identify.AliasPublisher
import com.welredor.android.identify.UserIdProviderImpl
import com.welredor.android.identify.api.model.IdentifyBody
import com.welredor.android.internal.`PageTrackerSyntax$DefaultImpls$1`
import com.welredor.android.metrics.SdkMetrics
import com.welredor.android.metrics.SdkState
import com.velsarix.android.models.PNNotification
import io.reactivex.Single
import io.reactivex.rxkotlin.zipWith
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.sydalor.android.alias.AliasPublishFunction
import net.sydalor.android.alias.DeveloperMessageFunction
import net.sydalor.android.alias.DispatchingConsumer
import net.sydalor.android.compose6.ItemWrapper
import net.sydalor.android.dispatch10.DispatchThunk
import net.sydalor.android.draganddrop.DragAndDropTargetHolder
import net.sydalor.android.draganddrop.DragShadowHolder
import net.sydalor.android.gestures.DragDropHolder
import net.sydalor.android.gestures.ScrollingLogicHolder
import net.sydalor.android.location2.NoPermissionNotifier
import net.sydalor.android.location2.ZipFetchCoroutine
import net.sydalor.android.location3.FeedLocationLaunchCoroutine
import net.sydalor.android.welredor2.EventConsumer
import okio.ForwardingFileSystem
import okio.Path
import timber.log.Timber

/** Function1 whose behaviour is chosen by [caseIndex]; [target] is the value the chosen case works on. */
class MultiCaseFunction1(val target: Any?, val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(argument: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val holder: HeaderViewHolder<*> = target as HeaderViewHolder<*>
                val visible: Boolean = argument as Boolean
                val binding = holder.binding
                // The container and its label are toggled together, so the label is never shown
                // without the ad space.
                binding.articleHeaderAdContainer.setVisible(visible)
                binding.articleHeaderAdLabel.setVisible(visible)
                Unit
            }
            1 -> {
                // Ignores the argument and always returns the captured Long, acting as a constant
                // function.
                val value: Long = target as Long
                value
            }
            2 -> {
                val publisher: AliasPublisher = target as AliasPublisher
                val aliases: List<*> = argument as List<*>
                val errorHandler = publisher.d
                // Builds and returns a Completable without subscribing, so nothing is sent until
                // the caller subscribes. The identify call is retried when connected and errors
                // are logged. The response is paired with the aliases for the success callbacks.
                // onErrorComplete turns any failure into normal completion after the doOnError
                // step has run.
                publisher.a.identify(IdentifyBody(publisher.c.userId(), aliases))
                    .compose(errorHandler.retryWhenConnected())
                    .compose(errorHandler.logError(false, DispatchThunk(12, publisher, aliases)))
                    .zipWith(Single.just(aliases))
                    .doOnSuccess(DispatchingConsumer(AliasPublishFunction(publisher, aliases, 0), 0))
                    .printDeveloperMessageOnSuccess(publisher.e, DeveloperMessageFunction(0))
                    .doOnError(EventConsumer(AliasPublishFunction(publisher, aliases, 1), 29))
                    .ignoreElement()
                    .onErrorComplete()
            }
            3 -> {
                (target as UserIdProviderImpl).setUserId(argument as String)
                Unit
            }
            4 -> PNNotification.a(target as PNNotification, argument as Bitmap)
            5 -> {
                val activity: SettingsActivity = target as SettingsActivity
                val url: String = argument as String
                // The URL reaches the view model before the dialog flag is cleared, and
                // refreshViews runs last so it sees the dialog as closed.
                activity.viewModel.onInputtedFeatureUrlInDialog(url)
                activity.isFeatureUrlDialogShown = false
                activity.refreshViews()
                Unit
            }
            6 -> {
                val verifier: StoreRatingsPopupVerifier = target as StoreRatingsPopupVerifier
                // Timber.tag applies only to the next log call, so it must stay directly before
                // Timber.d.
                Timber.tag(verifier.LOG_TAG)
                Timber.d("Launched the PlayStore review flow with success.")
                // Records in the permissions preferences that the ratings popup should no longer
                // be shown.
                verifier.permissionsPreferences.value.showStoreRatingsPopup = false
                Unit
            }
            7 -> {
                val state: ContextMenuState = target as ContextMenuState
                val offset: Offset = argument as Offset
                // Opens the context menu anchored at the offset passed in.
                state.status = ContextMenuState.Status.Open(offset)
                Unit
            }
            8 -> {
                val observer: MouseSelectionObserver = target as MouseSelectionObserver
                val change: PointerInputChange = argument as PointerInputChange
                // The change is consumed only when the observer accepts the extended drag, which
                // leaves rejected changes free for other pointer handlers.
                if (observer.onExtendDrag(change.position)) {
                    change.consume()
                }
                Unit
            }
            9 -> UserJavascriptInterfaceBase.f(target as Gender, argument as BrazeUser)
            10 -> {
                val getter: SearchLocationGetter = target as SearchLocationGetter
                // A true argument starts the zip fetch in the getter's own scope context. A false
                // argument runs the no-permission notifier on the UI dispatcher from the
                // dispatcher provider.
                when (argument as Boolean) {
                    true -> getter.launch(block = ZipFetchCoroutine(getter, null))
                    false -> getter.launch(
                        getter.dispatcherProvider.value.ui,
                        block = NoPermissionNotifier(getter, null),
                    )
                }
                Unit
            }
            // Starts a drag-and-drop transfer from the given offset.
            11 -> {
                (target as DragAndDropStartDetectorScope).requestDragAndDropTransfer(argument as Offset)
                Unit
            }
            12 -> {
                val holder: DragAndDropTargetHolder = target as DragAndDropTargetHolder
                val event: DragAndDropEvent = argument as DragAndDropEvent
                // The stored callback's result is cast to Boolean, so a callback returning
                // anything else throws ClassCastException.
                holder.onDragAndDropEvent.invoke(event) as Boolean
            }
            13 -> {
                val holder: DragShadowHolder = target as DragShadowHolder
                val scope: DrawScope = argument as DrawScope
                holder.dragShadowCallback.drawDragShadow(scope)
                Unit
            }
            14 -> {
                val state: BackdropScaffoldState = target as BackdropScaffoldState
                with(state.a()) { c.toPx() }
            }
            15 -> {
                val state: BottomDrawerState = target as BottomDrawerState
                // Only the vertical axis moves: an offset of 123.6 gives IntOffset(0, 124).
                IntOffset(0, state.requireOffset().roundToInt())
            }
            16 -> {
                // The predicate is true when the wrapped item's key equals this snackbar data.
                val data: SnackbarData = target as SnackbarData
                (argument as ItemWrapper).key == data
            }
            17 -> {
                val state: DismissState = target as DismissState
                // Horizontal-only counterpart: an offset of -40.4 gives IntOffset(-40, 0).
                IntOffset(state.offset.value.roundToInt(), 0)
            }
            18 -> {
                val state: SwipeableState<*> = target as SwipeableState<*>
                val delta: Float = argument as Float
                val newOffset: Float = state.g.floatValue + delta
                // coerceIn throws IllegalArgumentException if k is greater than l. Example: g 90,
                // delta 20, k 0 and l 100 give newOffset 110, clamped 100 and diff 10. e then
                // becomes 100 plus the resistance of 10, or exactly 100 when resistance is null. f
                // becomes 10, and g keeps the unclamped 110.
                val clamped = newOffset.coerceIn(state.k, state.l)
                val diff = newOffset - clamped
                val resistedDelta = state.resistance?.computeResistance(diff) ?: 0f
                state.e.floatValue = clamped + resistedDelta
                state.f.floatValue = diff
                state.g.floatValue = newOffset
                Unit
            }
            19 -> {
                val fileSystem: ForwardingFileSystem = target as ForwardingFileSystem
                val path: Path = argument as Path
                // okio's hook for mapping each path that listRecursively returns; the mapped path
                // is the invoke result.
                fileSystem.onPathResult(path, "listRecursively")
            }
            20 -> {
                val activity: SplashActivity = target as SplashActivity
                // ShowMain and ShowSunset start the next screen and finish the splash.
                // ShowInAppUpdate leaves the activity open, so its updateResultLauncher is still
                // there for the update result.
                when (val event: SplashEvent = argument as SplashEvent) {
                    is SplashEvent.ShowMain -> {
                        activity.navigator.startMainActivity(activity)
                        activity.finish(false)
                    }
                    is SplashEvent.ShowInAppUpdate -> {
                        val appUpdateInfo = event.appUpdateInfo
                        activity.appUpdateHelper.value.startUpdate(activity.updateResultLauncher, appUpdateInfo)
                    }
                    is SplashEvent.ShowSunset -> {
                        activity.navigator.startVersionSunsetActivity(activity)
                        activity.finish(false)
                    }
                }
                Unit
            }
            21 -> {
                val viewModel: SplashViewModel = target as SplashViewModel
                val error: Throwable = argument as Throwable
                // The tag must come right before the warning because Timber applies it to the next
                // call only. The error is only logged, not rethrown.
                Timber.tag(viewModel.hubLogTag)
                Timber.w(error, "Could not verify if app version is supported")
                Unit
            }
            22 -> {
                (target as `PageTrackerSyntax$DefaultImpls$1`).c.pause()
                Unit
            }
            23 -> {
                val error: Throwable = target as Throwable
                val metrics: SdkMetrics = argument as SdkMetrics
                // Here the captured error is target and the metrics arrive as argument. copy keeps
                // every other metrics field and replaces only state with Stopped.
                metrics.copy(state = SdkState.Stopped(error))
            }
            // Applies the drag delta as a user-input scroll, which lets overscroll handling see
            // it.
            24 -> {
                (target as NestedScrollScope).scrollByWithOverscroll(
                    (argument as DragEvent.DragDelta).delta,
                    NestedScrollSource.UserInput,
                )
                Unit
            }
            25 -> {
                val node: ScrollableNode = target as ScrollableNode
                val coordinates: LayoutCoordinates = argument as LayoutCoordinates
                node.S.onFocusBoundsChanged(coordinates)
                Unit
            }
            26 -> {
                val logic: ScrollingLogic = target as ScrollingLogic
                val available: Offset = argument as Offset
                logic.a(logic.k, available, logic.j)
            }
            27 -> {
                val holder: ScrollingLogicHolder = target as ScrollingLogicHolder
                val available: Offset = argument as Offset
                // Returns the scroll result computed with the holder's stored scope and source.
                holder.scroll(holder.scrollScope, available, holder.scrollSource)
            }
            28 -> {
                val holder: DragDropHolder = target as DragDropHolder
                val offset: Offset = argument as Offset
                // As in case 12, a non-Boolean predicate result throws ClassCastException.
                holder.offsetPredicate.invoke(offset) as Boolean
            }
            else -> {
                // Any index outside 0 to 28, negatives included, lands here. A true argument
                // launches the feed location coroutine in the getter's scope context. A false
                // argument runs the no-permission propagator on Dispatchers.Main.
                val getter: FeedActivityLocationGetter = target as FeedActivityLocationGetter
                when (argument as Boolean) {
                    true -> getter.launch(block = FeedLocationLaunchCoroutine(getter, null))
                    false -> getter.launch(Dispatchers.Main, block = NoPermissionPropagator(getter, null))
                }
                Unit
            }
        }
    }
}
