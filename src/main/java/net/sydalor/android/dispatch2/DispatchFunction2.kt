/*
 * Wraps many unrelated one-argument operations in a single function object, choosing the operation
 * by the integer kind and casting target and argument to the types that branch expects. The caller
 * must pair each kind with matching target and argument types, or invoke throws
 * ClassCastException. Most branches forward to a library or app call, such as scroll handlers,
 * state restoration, serializer descriptor building, Compose dispose hooks, view visibility
 * toggles and metric mapping. Any kind not listed in the when, including values above 28, runs the
 * staggered grid drag-scroll branch.
 */
package net.sydalor.android.dispatch2

import androidx.compose.foundation.internal.throwIllegalStateException
import androidx.compose.foundation.lazy.LazyListMeasuredItemProvider
import androidx.compose.foundation.lazy.LazyListPrefetchStrategy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridPrefetchStrategy
import androidx.compose.foundation.lazy.grid.LazyGridSpanLayoutProvider
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.layout.d_2
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import arrow.core.Option
import com.google.android.material.tabs.TabLayout
import com.elnefen.android.hub.androidutils.miscellaneous.setVisible as setVisibleHub
import com.elnefen.magnumapi.network.model.content.Content
import com.elnefen.magnumapi.network.model.content.PlaylistItemResponse
import com.elnefen.magnumapi.network.model.content.Video
import com.elnefen.magnumapi.network.model.data.WidgetData
import com.elnefen.magnumapi.network.model.unit.FeedUnit
import com.elnefen.magnumapi.network.model.unit.WeatherExtendedCarouselUnit
import com.torneren.android.app.application.HeaderLoader
import com.torneren.android.app.feed.views.MrecUnitViewHolder
import com.torneren.android.app.feed.views.OlympicRecUnitViewHolder
import com.torneren.android.app.feed.views.WeatherHomeViewHolder
import com.torneren.android.app.feed.views.WeatherLeadViewHolder
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.torneren.android.app.utils.kotlinextensions.setVisible
import com.torneren.android.app.videoplayer.PlaylistItem
import com.torneren.android.app.videoplayer.fragment.HTVContentVideoPlayerFragment
import com.torneren.android.feature_widget.domain.WidgetDataUpdater
import com.welredor.android.TriggersProviderImpl
import com.welredor.android.appstate.ApplicationStateTrackerImpl
import com.welredor.android.config.api.model.SdkConfiguration
import com.welredor.android.engine.model.LookalikeData
import com.welredor.android.metrics.Metric
import com.welredor.android.metrics.MetricTrackerImpl
import com.welredor.android.metrics.SdkMetrics
import com.welredor.android.metrics.SdkState
import io.reactivex.Single
import kotlin.math.abs
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.TripleSerializer
import net.sydalor.android.appsetup.FetchHeaderLambda
import net.sydalor.android.dialog.ShowableDialog
import net.sydalor.android.lazylayout.CachedItemContent
import net.sydalor.android.math.DensityRounder
import timber.log.Timber

public class DispatchFunction2(public val target: Any?, public val kind: Int) : (Any?) -> Any? {

    /**
     * Builds kind 22 with the metric as target; the tracker argument is not kept.
     */
    public constructor(impl: MetricTrackerImpl, metric: Metric) : this(metric, 22)

    public override fun invoke(p0: Any?): Any? {
        val t = this.target
        when (kind) {
            0 -> return TriggersProviderImpl.B(
                t as Option<Any?>,
                p0 as SdkConfiguration
            )
            1 -> return (t as LazyListMeasuredItemProvider).getAndMeasure(p0 as Int)
            // Negates both the delta going in and the value coming out, so a caller's 10f is
            // passed as -10f and a -10f result is returned as 10f.
            2 -> return -(t as LazyListState).onScroll(-(p0 as Float))
            // Restores list state from a saved two-element list: element 0 is the first visible
            // item index and element 1 is its scroll offset.
            3 -> return LazyListState((p0 as List<Any?>).get(0) as Int,
                (p0 as List<Any>).get(1) as Int,
                t as LazyListPrefetchStrategy
            )
            4 -> {
                val content: Content = t as Video
                p0 as PlaylistItemResponse
                val url = p0.url
                // A playlist response without a url maps to null. Otherwise a null title becomes
                // an empty string, and the video supplies both the content and its uuid.
                return if (url == null) null else PlaylistItem(
                    p0.title ?: "",
                    null,
                    url,
                    false,
                    null,
                    null,
                    false,
                    content,
                    content.uuid
                )
            }
            5 -> return Single.just(t as LookalikeData)
            6 -> return (t as LazyGridSpanLayoutProvider).getLineIndexOfItem(p0 as Int)
            7 -> return -(t as LazyGridState).onScroll(-(p0 as Float))
            // Same restore pattern as kind 3, but for grid state, using the grid prefetch
            // strategy.
            8 -> return LazyGridState((p0 as List<Any?>).get(0) as Int, (p0 as List<Any>).get(1) as Int, t as LazyGridPrefetchStrategy)
            9 -> {
                (p0 as ClassSerialDescriptorBuilder).annotations = (t as ObjectSerializer<Any>).b
                return Unit
            }
            // Describes one element as "name: serialName", so element 0 named id with descriptor
            // kotlin.Int gives "id: kotlin.Int".
            10 -> return (t as SerialDescriptor).getElementName(p0 as Int) + ": " + t.getElementDescriptor(p0).serialName
            11 -> {
                t as TripleSerializer<Any, Any?, Any?>
                p0 as ClassSerialDescriptorBuilder
                // Elements are declared in this order, which fixes their indices as 0, 1 and 2 in
                // the built descriptor.
                p0.element("first", t.a.descriptor)
                p0.element("second", t.b.descriptor)
                p0.element("third", t.c.descriptor)
                return Unit
            }
            12 -> {
                t as ShowableDialog
                // The dialog is shown as soon as the effect enters composition. On dispose it is
                // dismissed before its composition is disposed.
                t.show()
                return (p0 as DisposableEffectScope).onDispose {
                    t.dismiss()
                    t.disposeComposition()
                }
            }
            13 -> {
                t as TooltipState
                return (p0 as DisposableEffectScope).onDispose {
                    t.onDispose()
                }
            }
            14 -> {
                t as HeaderLoader
                // The int argument is cast but not otherwise used; the header fetch is launched on
                // the loader itself.
                p0 as Int
                t.launch(block = FetchHeaderLambda(t, null))
                return Unit
            }
            15 -> {
                t as TabLayout.Tab
                p0 as AccessibilityNodeInfoCompat
                p0.setHeading(true)
                p0.setSelected(false)
                // Marks the tab as a heading that is not selected, and reports its state in the
                // text instead, so a selected tab named Scores reads "Scores, expanded".
                p0.setContentDescription("${t.text}${if (t.isSelected) ", expanded" else ", collapsed"}")
                return Unit
            }
            16 -> {
                t as MrecUnitViewHolder
                p0 as Boolean
                t.itemView.setVisible(p0)
                return Unit
            }
            17 -> {
                t as OlympicRecUnitViewHolder
                p0 as Boolean
                t.itemView.setVisible(p0)
                return Unit
            }
            18 -> {
                t as WeatherHomeViewHolder
                p0 as Boolean
                t.binding.topContainer.sponsorAdAndLabelContainer.setVisible(p0)
                return Unit
            }
            19 -> {
                t as WeatherLeadViewHolder
                p0 as Boolean
                // Uses the aliased setVisibleHub extension rather than the app setVisible
                // extension used in the three branches above.
                t.binding.topContainer.wlSponsorAdAndLabelContainer.setVisibleHub(p0)
                return Unit
            }
            20 -> {
                t as HTVContentVideoPlayerFragment
                // Sets the tag for the next Timber log call, then logs the throwable as a warning.
                Timber.tag(t.LOG_TAG)
                Timber.w(p0 as Throwable, "could not get data for recommendation")
                return Unit
            }
            21 -> {
                t as ApplicationStateTrackerImpl
                t.pause()
                return Unit
            }
            22 -> {
                t as Metric
                p0 as SdkMetrics
                // Metric values are multiplied by 1000 and truncated by toLong, so 1.2345 becomes
                // 1234. The initialisation metric also moves the state to Running. Any other
                // metric name yields null rather than the unchanged metrics.
                return if (t.name == "sdk_initialisation_task_duration_seconds") {
                    p0.copy(
                        sdkInitialisationTaskDurationSeconds = (t.value * 1000.0).toLong(),
                        state = SdkState.Running
                    )
                } else if (t.name == "sdk_events_querylanguage_seconds") {
                    return p0.copy(sdkEventQueryLanguageSeconds = (t.value * 1000.0).toLong())
                } else null
            }
            23 -> {
                t as CachedItemContent
                return (p0 as DisposableEffectScope).onDispose {
                    t.clearContent()
                }
            }
            24 -> {
                t as d_2
                return (p0 as DisposableEffectScope).onDispose {
                    t.onDisposed()
                }
            }
            // With no registry the value is treated as saveable and true is returned.
            25 -> return (t as SaveableStateRegistry?)?.canBeSaved(p0) ?: true
            // Returns whether the feed unit equals the target carousel unit.
            26 -> return (p0 as FeedUnit) == (t as WeatherExtendedCarouselUnit)
            27 -> {
                t as WidgetDataUpdater
                p0 as WidgetData
                t.widgetRepository.saveWidgetData(p0)
                return Unit
            }
            28 -> {
                t as StaggeredGridItemSpan
                p0 as Int
                // Returns the same span for every item index; the index is ignored.
                return t
            }
            else -> {
                t as LazyStaggeredGridState
                // The incoming delta is negated here and the result negated back at the end,
                // matching kinds 2 and 7.
                val value = -(p0 as Float)
                val measureResultState = t.d
                // A delta pointing in a direction the grid cannot scroll is consumed as zero, and
                // p is left untouched.
                val dragToScrollDelta = if ((value < 0f && !t.canScrollForward)
                    || (value > 0f && !t.canScrollBackward)
                ) {
                    0f
                } else {
                    // Requires p to be within 0.5 in magnitude on entry; the branch below always
                    // leaves it there, either by applying it or by zeroing it.
                    if (!(abs(t.p) <= 0.5f)) {
                        throwIllegalStateException("entered drag with non-zero pending scroll")
                    }
                    t.p += value
                    // Sub-half amounts just accumulate in p for later calls. For example, 0.2 plus
                    // 0.4 gives 0.6, which exceeds 0.5 and is rounded to a whole shift of 1.
                    if (abs(t.p) > 0.5f) {
                        val toScroll = t.p
                        val scrollAmountInt = DensityRounder.roundToInt(toScroll)
                        // try to shift the current result (and the lookahead one, if any) without a remeasure
                        var currentLayoutResult = measureResultState.value
                            .copyWithScrollDeltaWithoutRemeasure(scrollAmountInt, !t.a)
                        // The current result is shifted with its flag inverted from a, while the
                        // lookahead result is always shifted with true.
                        if (currentLayoutResult != null) {
                            val lookaheadResult = t.b
                            if (lookaheadResult != null) {
                                val newLookaheadResult =
                                    lookaheadResult.copyWithScrollDeltaWithoutRemeasure(scrollAmountInt, true)
                                // If the lookahead result cannot absorb the shift, the current
                                // result is dropped too, so both go through the remeasure path
                                // instead of drifting apart.
                                if (newLookaheadResult != null) {
                                    t.b = newLookaheadResult
                                } else {
                                    currentLayoutResult = null
                                }
                            }
                        }

                        if (currentLayoutResult != null) {
                            // applied the delta
                            t.applyMeasureResult(currentLayoutResult, t.a, true)
                            t.w.invalidateScope()
                            t.a(toScroll - t.p, currentLayoutResult)
                        } else {
                            // the delta could not be applied, a full remeasure is needed
                            t.i?.forceRemeasure()
                            t.a(toScroll - t.p, measureResultState.value)
                        }
                    }
                    // Whatever still exceeds 0.5 in p counts as unconsumed. The also block returns
                    // p before zeroing it, so for a value of 3 with 1.5 left over, 1.5 is reported
                    // consumed and p resets to 0.
                    if (!(abs(t.p) <= 0.5f)) {
                        value - t.p.also {
                            t.p = 0f
                        }
                    } else {
                        value
                    }
                }
                // Restores the caller's sign convention for the consumed amount.
                return -dragToScrollDelta
            }
        }
    }
}
