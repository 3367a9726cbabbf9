/*
 * Turns one captured object `c` and an integer selector `b` into a single-argument function whose
 * behaviour depends on `b`. Both values are fixed at construction, and each call to `invoke` casts
 * `c`, and usually the argument, to the types that branch expects. A wrong pairing of `c`, `b` and
 * argument fails with a ClassCastException. Some branches run a side effect and return Unit, while
 * others return a Boolean, an index, a stream or a passed-through value to the caller.
 */
package net.sydalor.android.f20

import android.app.Application
import android.content.Context

import androidx.collection.MutableScatterSet
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.material3.internal.FloatProducer
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MovableContentState
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.SnapshotMutableDoubleStateImpl
import androidx.compose.runtime.SnapshotMutableFloatStateImpl
import androidx.compose.runtime.SnapshotMutableIntStateImpl
import androidx.compose.runtime.SnapshotMutableLongStateImpl
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.runtime.snapshots.ReaderKind
import androidx.compose.runtime.snapshots.StateObjectImpl
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.transition.TransitionManager

import arrow.core.None
import arrow.core.Option
import arrow.core.Some

import bo.app.c2

import com.braze.models.IBrazeLocation
import com.torneren.android.app.feed.views.hurricane.HurricaneThreatMeterViewHolder
import com.torneren.android.app.utils.kotlinextensions.setVisible
import com.torneren.android.app.videoplayer.PlayerAdapter
import com.torneren.android.app.videoplayer.PlaylistItem
import com.torneren.android.app.videoplayer.progresstracking.ExoVideoProgressTracker
import com.torneren.android.app.videoplayer.ui.CorePlayerUIImpl
import com.welredor.android.common.cache.Cache
import com.welredor.android.config.api.model.SdkConfiguration
import com.welredor.android.network.NetworkConnectivityProviderImpl
import com.welredor.android.network.NetworkErrorHandlerImpl
import com.welredor.android.rhinoengine.NativeStateSyncEngine
import com.welredor.android.thirdparty.ThirdPartyDataUsageRecorder
import com.welredor.android.thirdparty.UsageTooLargeThrowable

import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.atomic.AtomicInteger

import kotlin.collections.contains
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonElement

import net.sydalor.android.g3.b0
import net.sydalor.android.support.q

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.registry.ScopeRegistry
import org.koin.dsl.bind

/**
 * Single callback class that runs one of several behaviours, chosen by [b],
 * on the captured object [c].
 */
class b_2(@JvmField val c: Any, @JvmField val b: Int) : Function1<Any?, Any?> {
     /**
      * Every value of `b` outside 0 to 28 falls to the final branch, so no selector is rejected
      * here; each branch reads `c` and `p1` afresh on every call.
      */
     override fun invoke(p1: Any?): Any? {
          return when (b) {
              0 -> {
                  val handler = c as c_2
                  val value = p1 as JsonElement
                  val tagValue = handler.getCurrentTag()
                  // The tag is read at call time and passed together with the JSON element, so the
                  // pairing reflects the handler's tag when the element arrives.
                  handler.b(tagValue, value)
                  Unit
              }

              1 -> {
                  val percentage = c as FloatProducer
                  val semanticsPropertyReceiver = p1 as SemanticsPropertyReceiver
                  // Only a positive value sets semantics; zero or negative leaves
                  // `progressBarRangeInfo` untouched. For example, 0.4 becomes current 0.4 over
                  // the range built from 0f and 1f, and 0 steps marks the bar as continuous. The
                  // producer is invoked again when building the range.
                  if (percentage() > 0.0f) {
                      val range = ProgressBarRangeInfo(percentage(), net.sydalor.android.rz.e_2.rangeTo(0f, 1f), 0)
                      semanticsPropertyReceiver.progressBarRangeInfo = range
                  }
                  Unit
              }

              2 -> {
                  val progressTracker = c as ExoVideoProgressTracker
                  // The coroutine is started on Dispatchers.Default from a block built around the
                  // tracker, and the function returns Unit without waiting for it.
                  progressTracker.launch(
                      Dispatchers.Default,
                      block = net.sydalor.android.fs.c_2(progressTracker, null)
                  )
                  Unit
              }

              3 -> {
                  val focusManager = c as FocusManager
                  val keyboardActionScope = p1 as KeyboardActionScope
                  // Any keyboard action that reaches this branch clears focus, whatever the action
                  // was.
                  focusManager.clearFocus()
                  Unit
              }

              4 -> {
                  val connectivityProvider = c as NetworkConnectivityProviderImpl
                  val throwable = p1 as Throwable
                  // Errors from the connectivity stream are reported with a fixed message and the
                  // branch returns Unit, so the error is not rethrown to the caller.
                  connectivityProvider.a.report("Error emitting connectivity status", throwable)
                  Unit
              }

              5 -> {
                  val errorHandlerImpl = c as NetworkErrorHandlerImpl
                  // With BackpressureStrategy.ERROR, a downstream that cannot keep up receives a
                  // MissingBackpressureException instead of buffered items; the filtered and
                  // mapped Flowable is delivered on the io scheduler and returned.
                  errorHandlerImpl.a.observable.toFlowable(BackpressureStrategy.ERROR)
                      .filter(com.pubmatic.sdk.common.ctaoverlay.a_2(net.sydalor.android.f3.c_2(7), 22))
                      .map(net.sydalor.android.dw.d_2(net.sydalor.android.f3.c_2(8), 11))
                      .observeOn(Schedulers.io())
              }

              6 -> {
                  val ref = c as Ref.IntRef
                  // The counter is reset to 0 whatever argument is passed.
                  ref.element = 0
                  Unit
              }

              7 -> {
                  val clazz = c as Class<*>
                  val obj = p1
                  // Class.isInstance returns false for a null argument, so null never matches.
                  clazz.isInstance(obj)
              }

              8 -> {
                  val sequence = c as Sequence<*>
                  val element = p1
                  // A null element is passed to `f_2.d` along with the sequence, 46 and the
                  // message text; a non-null element is returned unchanged.
                  if (element == null) {
                      net.sydalor.android.q8.f_2.d(sequence, 46, "null element found in ")
                  }
                  element
              }

              9 -> {
                  val array = c as Array<*>
                  val item = p1
                  // Matching uses equals, and a null argument matches only if the array holds a
                  // null entry.
                  array.contains(item)
              }

              10 -> {
                  val listSerializer = c as KSerializer<*>
                  val list = p1 as List<*>
                  listSerializer
              }

              11 -> {
                  val state = c as MovableContentState
                  val parentState = p1 as MovableContentStateReference
                  // Returns the index that `state.a` gives for the reference's anchor.
                  state.a.anchorIndex(parentState.anchor)
              }

              12 -> {
                  val parentReference = c as MovableContentStateReference
                  val node = p1 as b0
                  // Kotlin `==` here calls equals on the node's `b`, and a null `b` yields false.
                  node.b == parentReference
              }

              13 -> {
                  val composition = c as ControlledComposition
                  val value = p1
                  // A null argument throws NullPointerException at `!!` before any read is
                  // recorded.
                  composition.recordReadOf(value!!)
                  Unit
              }

              14 -> {
                  val recomposer = c as Recomposer
                  val cause = p1 as Throwable
                  val close =
                      CancellationException("Recomposer effect job completed", cause)
                  // The effect job, the state and the pending continuation are read and changed
                  // under `recomposer.d`, so all three are updated together; the continuation
                  // chosen here is resumed only after the lock is released.
                  val toRun = synchronized(recomposer.d) {
                      val effectJob = recomposer.e
                      // With an effect job present, the state moves to ShuttingDown. If `u` is
                      // false, the job is cancelled with `close` and nothing is resumed; otherwise
                      // the pending `s` is taken. In both cases `s` is cleared and a completion
                      // handler is registered.
                      if (effectJob != null) {
                          recomposer.x.value = Recomposer.State.ShuttingDown
                          if (!recomposer.u) {
                              effectJob.cancel(close)
                              null
                          } else {
                              recomposer.s
                          }.also {
                              recomposer.s = null
                              effectJob.invokeOnCompletion(net.sydalor.android.er.a_2(8, recomposer, cause))
                          }
                      } else {
                          // Without an effect job, the cancellation is stored in `f` and the state
                          // goes straight to ShutDown.
                          recomposer.f = close
                          recomposer.x.value = Recomposer.State.ShutDown
                          null
                      }
                  }
                  // Resuming after the synchronized block means the continuation does not run
                  // while `recomposer.d` is held.
                  toRun?.resumeWith(Result.success(Unit))
                  Unit
              }

              // This branch and the next three unbox the argument before assigning it, so a null
              // or differently boxed number throws ClassCastException or NullPointerException.
              15 -> {
                  val value = c as SnapshotMutableDoubleStateImpl
                  val doubleValue = p1 as Double
                  value.doubleValue = doubleValue
                  Unit
              }

              16 -> {
                  val value = c as SnapshotMutableFloatStateImpl
                  val floatValue = p1 as Float
                  value.floatValue = floatValue
                  Unit
              }

              17 -> {
                  val value = c as SnapshotMutableIntStateImpl
                  val intValue = p1 as Int
                  value.intValue = intValue
                  Unit
              }

              18 -> {
                  val value = c as SnapshotMutableLongStateImpl
                  val longValue = p1 as Long
                  value.longValue = longValue
                  Unit
              }

              19 -> {
                  // The generic cast is unchecked, so any value, including null, is assigned to
                  // the state.
                  val value = c as SnapshotMutableStateImpl<Any?>
                  val newValue = p1
                  value.value = newValue
                  Unit
              }

              20 -> {
                  val destination = c as MutableScatterSet<Any?>
                  val element = p1
                  // State objects first record a read with ReaderKind(4), then every element,
                  // state or not, is added; MutableScatterSet ignores duplicates.
                  if (element is StateObjectImpl) {
                      element.recordReadIn(
                          ReaderKind(
                              4
                          )
                      )
                  }
                  destination.add(element)
                  Unit
              }

              21 -> {
                  val playerUI = c as CorePlayerUIImpl
                  val item = p1 as PlaylistItem
                  val adapter: PlayerAdapter = playerUI.adapter
                  // indexOf returns -1 for an item not in the current playlist, so nothing plays,
                  // yet the overlay is still hidden below.
                  val index: Int = adapter.getCurrentPlaylist().indexOf(item)
                  if (index >= 0) {
                      adapter.playItemAtPlaylistIndex(index)
                  }
                  playerUI.togglePlaylistOverlay(false)
                  Unit
              }

              22 -> {
                  val it = c as AtomicInteger
                  val item = p1 as Option<*>
                  // Every call decrements the counter. The result is true only when it reaches
                  // exactly 0 and the option is empty. From 2: the first call gives 1 and false;
                  // the second gives 0 and is true for None but false for Some; later calls go
                  // negative and stay false.
                  val n: Int = it.decrementAndGet()
                  if (n == 0 && item.isEmpty()) true else false
              }

              23 -> {
                  val engine = c as NativeStateSyncEngine
                  val key = p1 as Option<*>

                  // None yields an Observable that completes without items. Some must hold a
                  // String; its mapped stream from `engine.j` drops consecutive equal values
                  // through distinctUntilChanged.
                  when (key) {
                      is None -> Observable.empty()
                      is Some<*> -> {
                          val value = key.value as String
                          engine.j
                              .map(net.sydalor.android.dw.d_2(net.sydalor.android.ad.g(value, 25), 16))
                              .distinctUntilChanged()
                      }
                  }
              }

              24 -> {
                  val holder = c as HurricaneThreatMeterViewHolder
                  val it = p1 as Boolean
                  val binding = holder.binding
                  // The delayed transition must begin before the visibility changes, so that the
                  // sponsor layout and text animate instead of switching at once.
                  TransitionManager.beginDelayedTransition(binding.hurricaneThreatRoot)
                  val sponsor = binding.hurricaneSponsorLayout
                  sponsor.setVisible(it)
                  val text = binding.hurricaneSponsorTv
                  text.setVisible(it)
                  Unit
              }

              25 -> {
                  val cache = c as Cache<Any>
                  val it = p1 as Any
                  // The argument is cast to Any, so a null argument throws before the cache is
                  // touched.
                  cache.set(it)
                  Unit
              }

              26 -> {
                  val matchGroups = c as MatchGroupCollection
                  val group = p1 as Int
                  // Returns the captured group at that index, or null if that group took part in
                  // no match.
                  matchGroups[group]
              }

              27 -> {
                  val context = c as Context
                  val module = p1 as org.koin.core.module.Module
                  // An Application context is registered as a singleton typed Application and also
                  // bound to Context; any other context is registered as a Context singleton only.
                  // Both definitions use the root scope qualifier.
                  if (context is Application) {
                      val factory = net.sydalor.android.pi.a_2.x(
                          BeanDefinition(
                              ScopeRegistry.rootScopeQualifier,
                              Application::class,
                              null,
                              net.sydalor.android.i40.a_2(context, 0),
                              Kind.Singleton,
                              emptyList()
                          ),
                          module
                      )
                      // When the module is created at start, the factory is also queued for eager
                      // creation.
                      if (module._createdAtStart) {
                          module.prepareForCreationAtStart(factory)
                      }
                      KoinDefinition(module, factory) bind Context::class
                  } else {
                      val factory = net.sydalor.android.pi.a_2.x(
                          BeanDefinition(
                              ScopeRegistry.rootScopeQualifier,
                              Context::class,
                              null,
                              net.sydalor.android.i40.a_2(context, 1),
                              Kind.Singleton,
                              emptyList()
                          ),
                          module
                      )
                      if (module._createdAtStart) {
                          module.prepareForCreationAtStart(factory)
                      }
                      KoinDefinition(module, factory)
                  }
                  Unit
              }

              28 -> {
                  val recorder = c as ThirdPartyDataUsageRecorder
                  val triple = p1 as Triple<String, Map<Any?, Map<String, Any?>>, SdkConfiguration>
                  val (identifier, originalData, config) = triple
                  // Excluded keys are removed from each inner map, then entries whose inner map
                  // became empty are dropped. With exclusion x, {a: {x, y}, b: {x}} becomes {a:
                  // {y}}.
                  val originalRequestIds = originalData.mapValues { value ->
                      value.value.filterNot { it.key in config.tpdReportingExclusions }
                  }
                  val filteredData = originalRequestIds.filterNot { it.value.isEmpty() }
                  val size = ThirdPartyDataUsageRecorder.calculateSize(filteredData)
                  // A size above 51200 fails with UsageTooLargeThrowable(size, 51200) without
                  // running the callable; exactly 51200 still proceeds.
                  val source = if (size > 51200) {
                      Single.error(
                          UsageTooLargeThrowable(
                              size,
                              51200
                          )
                      )
                  } else {
                      Single.fromCallable(
                          net.sydalor.android.iw.i(0, recorder, config, identifier, filteredData)
                      )
                  }
                  // The work is subscribed on the io scheduler, error and success each trigger a
                  // side effect built from the recorder and the filtered data, the value is
                  // dropped to a Completable, and errors are then replaced by the stream built
                  // from `q(16)`.
                  source
                      .subscribeOn(Schedulers.io())
                      .doOnError(net.sydalor.android.bv.d_2(net.sydalor.android.iw.j(recorder, filteredData, 0), 26))
                      .doOnSuccess(net.sydalor.android.bv.d_2(net.sydalor.android.iw.j(recorder, filteredData, 1), 27))
                      .ignoreElement()
                      .onErrorResumeNext(net.sydalor.android.iw.g(q(16), 12))
              }

              else -> {
                  // Every selector not matched above, including negatives and values above 28, is
                  // handled here by passing the casts to `c2.a`.
                  c2.a(c as c2, p1 as IBrazeLocation)
              }
          }
    }
}
