/*
 * Packs many unrelated one-argument callbacks into one function object: an integer picks the case,
 * and the two stored values plus the call's argument are cast to the types that case needs. Each
 * call runs only the branch for its arity. Between calls, the only state kept is what the captured
 * objects themselves hold, such as the flag in case 3. The cases cover Compose layout, drawing,
 * text links and disposal effects, database adapter calls, Rx work, preference writes and window
 * embedding checks. The return value depends on the case: Unit, a Boolean, a Single, null or a
 * sorted list.
 */
package net.sydalor.android.dispatch4

import android.content.Context
import android.database.ContentObserver
import android.provider.Settings
import android.view.WindowMetrics
import androidx.collection.MutableScatterSet
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.lazy.layout.ObservableScopeInvalidator
import androidx.compose.foundation.text.ContentResolverForSecureTextField
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.LinkStateInteractionSourceObserver
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.foundation.text.measureWithTextRangeMeasureConstraints
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.changelist.Operations
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.datastore.preferences.core.MutablePreferences
import androidx.sqlite.SQLiteConnection
import androidx.window.embedding.EmbeddingCompat
import androidx.window.embedding.EmbeddingInterfaceCompat
import androidx.window.embedding.SplitRule
import com.braze.location.GooglePlayLocationUtils
import com.braze.storage.GeofenceDataStoreProvider
import com.elnefen.android.hub.makeSafe
import com.elnefen.magnumapi.network.model.content.support.AuthorStub
import com.elnefen.magnumapi.network.model.unit.WeatherExtendedCarouselUnit
import com.elnefen.utilitymap.data.model.UtilityMapData
import com.torneren.android.app.feed.views.extendedcarousel.WeatherExtendedCarouselViewHolder
import com.torneren.android.app.feed.views.newsteam.NewsTeamViewHolder
import com.torneren.android.app.feed.views.newsteam.NewsTeamWeatherViewHolder
import com.torneren.android.app.feed.views.utilitymap.GetUtilityMapItems
import com.torneren.android.feature_article_details.data.history.ArticleHistoryDAO_Impl
import com.torneren.android.feature_article_details.data.history.ArticleViewedEntity
import com.welredor.android.common.isClientError
import com.welredor.android.metrics.db.MetricDao_Impl
import com.welredor.android.metrics.db.model.MetricEntity
import com.welredor.android.thirdparty.ThirdPartyDataEventProcessorImpl
import com.welredor.android.thirdparty.ThirdPartyDataUsagePublisher
import com.welredor.android.thirdparty.db.model.ThirdPartyDataUsageEntity
import io.reactivex.Single
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.math.min
import kotlinx.coroutines.android.HandlerContext
import net.sydalor.android.callables.CallableListLoader
import net.sydalor.android.dispatch2.DispatchFunction2
import net.sydalor.android.util.ThrowableUtils
import net.sydalor.android.functions.CompletableFactory
import net.sydalor.android.functions.PlacementActionWrapper
import net.sydalor.android.math.DensityRounder
import net.sydalor.android.pager.PagerHolder
import net.sydalor.android.pager.PrefetchRequest
import net.sydalor.android.prefs.DateKeyProvider
import net.sydalor.android.task.h
import net.sydalor.android.text.LinkAnnotator
import net.sydalor.android.text.MeasureRequest
import retrofit2.HttpException

/**
 * A single one-argument function whose behavior is chosen by arity. The receiver and closure are
 * cast to the types that case expects, so a mismatched pair throws ClassCastException on invoke.
 * Any arity outside 0 to 28 falls through to removing the h from the handler.
 */
class LambdaDispatcher(
    val arity: Int,
    val receiver: Any?,
    val closure: Any?,
) : (Any?) -> Any? {

    /**
     * Fixes arity 20 and stores the link range as receiver and the observer as closure, which is
     * the order case 20 casts them back in; the scope argument is not stored.
     */
    constructor(
        scope: TextLinkScope,
        linkRange: AnnotatedString.Range<*>,
        observer: LinkStateInteractionSourceObserver,
    ) : this(20, linkRange, observer)

    /**
     * The when is exhaustive over arity, so the result is whatever the chosen branch yields, and
     * callers must know which type their arity returns.
     */
    override fun invoke(p1: Any?): Any? {
        return when (arity) {
            0 -> {
                val holder = receiver as WeatherExtendedCarouselViewHolder
                val unit = closure as WeatherExtendedCarouselUnit
                val pause = p1 as Boolean
                // Scrolling happens only when the flag is false, so a true value leaves the
                // carousel where it is.
                if (!pause) {
                    val moveCarouselFunc = DispatchFunction2(unit, 26)
                    holder.feedAdapter.scrollToUnit(moveCarouselFunc)
                }
                Unit
            }

            // Returns the insertAndReturnId result directly, so the caller gets the adapter's
            // value rather than Unit.
            1 -> (receiver as MetricDao_Impl).b.insertAndReturnId(
                p1 as SQLiteConnection,
                closure as MetricEntity
            )

            2 -> (receiver as MetricDao_Impl).d.handleMultiple(
                p1 as SQLiteConnection,
                closure as Array<MetricEntity>
            )

            // Works as a predicate that yields false for just one element: the first argument
            // equal to the closure value flips the flag, and every later equal element gets true
            // again.
            3 -> {
                val info = receiver as Ref.BooleanRef
                val value = closure
                val scope = p1

                // The flag lives in the shared receiver, so reusing the same instance for a second
                // pass keeps returning true even for a match.
                if (!info.element && scope == value) {
                    info.element = true
                    return false
                } else {
                    return true
                }
            }

            // The receiver callback gets the prefetched item's index and the page size read from
            // the request's layout info, in that order.
            4 -> (receiver as (Int, Int) -> Unit)(
                (p1 as LazyLayoutPrefetchState.PrefetchResultScope).index,
                (closure as PrefetchRequest).layoutInfo().pageSize
            )

            5 -> {
                val state = receiver as MutableState<Int>
                val updaters = closure as ArrayList<*>
                val scope = p1 as Placeable.PlacementScope
                // The wrapper built from the updaters list runs in the motion frame of reference
                // before the invalidator is attached to the state.
                scope.withMotionFrameOfReferencePlacement(
                    PlacementActionWrapper(1, updaters)
                )
                ObservableScopeInvalidator(state).attachToScope()
                Unit
            }

            6 -> {
                val pagerHolder = receiver as PagerHolder
                val scrollScope = closure as ScrollScope
                val delta = p1 as Float
                val placeable = pagerHolder.pagerState
                val pageSizeWithSpacing = placeable.pageSizeWithSpacing
                // A zero page size would divide by zero, so the offset falls back to 0 and the
                // target stays on the current page. For example, a delta of 300 px with 100 px
                // pages gives 3.0 before rounding, and the target becomes the current page plus
                // the rounded value.
                val rawTarget =
                    if (pageSizeWithSpacing != 0) delta / pageSizeWithSpacing.toFloat() else 0f
                val pageOffsetDelta = DensityRounder.roundToInt(rawTarget)
                val target = placeable.currentPage + pageOffsetDelta
                placeable.updateTargetPage(scrollScope, target)
                Unit
            }

            7 -> {
                val composition = receiver as ControlledComposition
                val modifiedSet = closure as MutableScatterSet<Any>?
                val value = p1 as Any
                // The write is recorded on the composition first; the same value is added to the
                // set only when a set was supplied, so a null set just skips that step.
                composition.recordWriteOf(value)
                modifiedSet?.add(value)
                Unit
            }

            8 -> {
                val recomposer = receiver as Recomposer
                val cause = closure as Throwable?
                val recomposerCause = p1 as Throwable?
                synchronized(recomposer.d) {
                    if (cause != null) {
                        // A cancellation from the second argument is not attached, so only real
                        // failures end up as suppressed exceptions on the closure's cause.
                        if (recomposerCause != null && recomposerCause !is CancellationException) {
                            ThrowableUtils.addSuppressed(cause, recomposerCause)
                        }
                        recomposer.f = cause
                    } else {
                        recomposer.f = null
                    }
                    // The state is set to ShutDown whether or not a cause was given.
                    recomposer.x.setValue(Recomposer.State.ShutDown)
                }
                Unit
            }

            9 -> (receiver as Operations).b(p1, closure as String)

            10 -> {
                val holder = receiver as NewsTeamViewHolder
                val context = closure as Context
                val authorStub = p1 as AuthorStub

                // Cases 10 and 11 run the same navigation and differ only in the holder type cast.
                holder.navigator.value.startAuthorDetailActivity(context, authorStub)
                Unit
            }

            11 -> {
                val holder = receiver as NewsTeamWeatherViewHolder
                val context = closure as Context
                val authorStub = p1 as AuthorStub

                holder.navigator.value.startAuthorDetailActivity(context, authorStub)
                Unit
            }

            12 -> {
                val processor = receiver as ThirdPartyDataEventProcessorImpl
                val batchSize = closure as Int?
                val messages = p1 as List<*>
                // Rx fromCallable defers the work until the Single is subscribed, so this branch
                // only builds and returns it; the batch size may be null.
                Single.fromCallable(
                    CallableListLoader(processor, batchSize, 2, messages)
                )
            }

            13 -> {
                val publisher = receiver as ThirdPartyDataUsagePublisher
                val usageObject = closure as ThirdPartyDataUsageEntity
                val error = p1 as Throwable
                // Client errors mean the usage entry will never be accepted, so it is dropped
                if (error is HttpException && isClientError(error.code())) {
                    publisher.b.deleteUsage(usageObject)
                }
                Unit
            }

            14 -> {
                val dateKeyProvider = receiver as DateKeyProvider
                val localDate = closure as String
                val preferences = p1 as MutablePreferences

                // The date is written under the shared key before persist gets the same
                // preferences, so persist sees the updated map. This branch returns null, not
                // Unit.
                preferences[DateKeyProvider.dateKey] = localDate
                dateKeyProvider.persist(preferences, localDate)
                null
            }

            15 -> {
                val contentResolver = receiver as ContentResolverForSecureTextField
                val revealObserver = closure as ContentObserver
                val scope = p1 as DisposableEffectScope
                // Registers for changes to the system show-password setting only on that exact
                // URI, since descendants are not observed.
                contentResolver.registerContentObserver(
                    Settings.System.getUriFor(Settings.System.TEXT_SHOW_PASSWORD),
                    false,
                    revealObserver
                )
                // The onDispose result is this branch's return value, and it unregisters the same
                // observer that was registered above, so each registration has a matching removal.
                scope.onDispose {
                    contentResolver.unregisterContentObserver(revealObserver)
                }
            }

            16 -> {
                val previousValue = receiver as TextFieldValue
                val onValueChange = closure as (TextFieldValue) -> Unit
                val newValue = p1 as TextFieldValue
                // Equal values are not forwarded, so the callback fires only on a real change to
                // the text, selection or composition.
                if (previousValue != newValue) {
                    onValueChange(newValue)
                }
                Unit
            }

            17 -> {
                val state = receiver as LegacyTextFieldState
                val autofillHighlightSuspendSourceFactory = closure as Brush
                val scope = p1 as ContentDrawScope
                // Content is drawn first, so the highlight rectangle painted with the brush lies
                // on top of the text.
                scope.drawContent()

                // Either flag is enough to keep the highlight on screen.
                if (state.autofillHighlightOn || state.justAutofilled) {
                    scope.drawRect(autofillHighlightSuspendSourceFactory)
                }
                Unit
            }

            18 -> {
                val placeables = receiver as List<*>
                val measureRequest = closure as MeasureRequest
                val minIntrinsicWidthSuspendSourceFactory = p1 as Placeable.PlacementScope

                val placeablePositions = measureWithTextRangeMeasureConstraints(
                    placeables,
                    measureRequest.constraints
                )
                // A null result places nothing. Otherwise each placeable goes to the offset its
                // lambda returns, or to the origin when it has no lambda.
                if (placeablePositions != null) {
                    with(minIntrinsicWidthSuspendSourceFactory) {
                        for (placeablePosition in placeablePositions) {
                            placeablePosition.first.place(
                                placeablePosition.second?.invoke() ?: IntOffset.Zero
                            )
                        }
                    }
                }
                Unit
            }

            19 -> {
                val state = receiver as MutableState<PressInteraction.Press?>
                val interactionSource = closure as MutableInteractionSource
                val scope = p1 as DisposableEffectScope
                // Cancels a press that is still pending when the effect leaves the composition
                scope.onDispose {
                    state.value?.let { press ->
                        interactionSource.tryEmit(PressInteraction.Cancel(press))
                        state.value = null
                    }
                }
            }

            20 -> {
                val linkRange = receiver as AnnotatedString.Range<LinkAnnotation>
                val observer = closure as LinkStateInteractionSourceObserver
                val stateful = p1 as LinkAnnotator

                // Each interaction style is layered over the one before it
                val specifiedStyle = linkRange.item.styles?.style
                val focused = if (observer.isFocused) {
                    linkRange.item.styles?.focusedStyle
                } else {
                    null
                }
                val focusedStyle = specifiedStyle?.merge(focused) ?: focused

                val hovered = if (observer.isHovered) {
                    linkRange.item.styles?.hoveredStyle
                } else {
                    null
                }
                val hoveredStyle = focusedStyle?.merge(hovered) ?: hovered

                val pressed = if (observer.isPressed) {
                    linkRange.item.styles?.pressedStyle
                } else {
                    null
                }
                val pressedStyle = hoveredStyle?.merge(pressed) ?: pressed

                // A new flag is made on each call, so each mapping pass starts with it unset.
                val foundLinkRange = Ref.BooleanRef()
                // The annotated text is replaced with the mapped result of the source text, so
                // repeated calls do not pile styles onto styles from an earlier pass.
                stateful.annotated = stateful.text.mapAnnotations(
                    CompletableFactory(foundLinkRange, linkRange, 25, pressedStyle)
                )
                Unit
            }

            21 -> {
                val textLinkScope = receiver as TextLinkScope
                val linkRange = closure as AnnotatedString.Range<*>
                val graphicsLayerScope = p1 as GraphicsLayerScope

                // Without a layout result or a resolved link, no path is built and the layer's
                // shape and clip stay as they were.
                val layoutResult = if (textLinkScope.shouldMeasureLinks()) {
                    textLinkScope.textLayoutResult
                } else {
                    null
                }
                val link = if (layoutResult != null) {
                    TextLinkScope.b(linkRange, layoutResult)
                } else {
                    null
                }

                // Path of the link text, moved so that it starts at the link's own origin
                val measureEffectPlaceholderPath = if (layoutResult != null && link != null) {
                    val path = layoutResult.getPathForRange(link.start, link.end)
                    val firstCharBounds = layoutResult.getBoundingBox(link.start)
                    val lastCharBounds = layoutResult.getBoundingBox(link.end - 1)
                    // On one line the left edge is the smaller of the first and last character
                    // lefts; across lines it is 0, since the link spans from the line start.
                    val left = if (layoutResult.getLineForOffset(link.start) ==
                        layoutResult.getLineForOffset(link.end - 1)
                    ) {
                        min(lastCharBounds.left, firstCharBounds.left)
                    } else {
                        0f
                    }
                    // Shifting by the negated left and top puts the path's origin at the link's
                    // corner. For example, a link at x 40 and top 12 moves by (-40, -12).
                    path.translate(-Offset(left, firstCharBounds.top))
                    path
                } else {
                    null
                }

                if (measureEffectPlaceholderPath != null) {
                    graphicsLayerScope.shape = object : Shape {
                        override fun createOutline(
                            size: Size,
                            layoutDirection: LayoutDirection,
                            density: Density,
                        ): Outline = Outline.Generic(measureEffectPlaceholderPath)
                    }
                    // Clipping is switched on only together with the link-shaped outline.
                    graphicsLayerScope.clip = true
                }
                Unit
            }

            22 -> {
                val originalPositions = receiver as List<Pair<Placeable, IntOffset>>?
                val textLinkPositions = closure as List<Pair<Placeable, (() -> IntOffset)?>>?
                val scope = p1 as Placeable.PlacementScope
                // Fixed positions are placed before link placeables, and a null list is skipped
                // rather than treated as an error.
                with(scope) {
                    originalPositions?.forEach { placeableWithPosition ->
                        placeableWithPosition.first.place(placeableWithPosition.second)
                    }
                    textLinkPositions?.forEach { placeablePosition ->
                        placeablePosition.first.place(
                            placeablePosition.second?.invoke() ?: IntOffset.Zero
                        )
                    }
                }
                Unit
            }

            23 -> {
                val splitRule = receiver as SplitRule
                val activity = closure as Context
                val windowMetrics = p1 as WindowMetrics
                // Returns whatever checkParentMetrics yields for this context and window size.
                splitRule.checkParentMetrics(activity, windowMetrics)
            }

            // Arity 24 passes its three values to EmbeddingCompat.d in the order callback,
            // EmbeddingCompat, list.
            24 -> EmbeddingCompat.d(
                receiver as EmbeddingInterfaceCompat.EmbeddingCallbackInterface,
                closure as EmbeddingCompat,
                p1 as List<*>,
            )

            25 -> GooglePlayLocationUtils.C(
                receiver as Context,
                closure as GeofenceDataStoreProvider,
                p1 as List<*>,
            )

            // The mapped items are sorted by ascending order, and sortedBy is stable, so items
            // with equal order keep their mapped sequence.
            26 -> {
                ((receiver as GetUtilityMapItems).mapper).map(
                    makeSafe((p1 as UtilityMapData).items),
                    (closure as GetUtilityMapItems.Params).categories
                ).sortedBy { it.order }
            }

            // The adapter's result is dropped and Unit is returned.
            27 -> {
                (receiver as ArticleHistoryDAO_Impl).deleteAdapter.handleMultiple(
                    p1 as SQLiteConnection,
                    closure as List<ArticleViewedEntity>
                )
                Unit
            }

            // As in case 27, the insert result is not passed back; callers get Unit.
            28 -> {
                (receiver as ArticleHistoryDAO_Impl).insertAdapter.insert(
                    p1 as SQLiteConnection,
                    closure as ArticleViewedEntity
                )
                Unit
            }

            else -> (receiver as HandlerContext).handler.removeCallbacks(closure as h)
        }
    }
}
