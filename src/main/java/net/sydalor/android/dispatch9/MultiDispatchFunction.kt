/*
 * Packs many unrelated one-argument callbacks into one Function1 class. The constructor fixes an
 * integer kind and two captured operands. invoke then casts first, second and the runtime argument
 * to the types that kind expects and does that kind's work. Branches cover SQLite execution and
 * binding, text-context-menu node traversal, state-sync and event-processing steps, future and
 * coroutine bridging, saved-state decoding, Compose animation effect registration, parcel reads
 * and SurfaceView creation, and several kinds only forward their operands to helper calls. Kind 18
 * reads the Tuple4 layout that kind 17 builds, and kind 3 uses StatementAndMiscFunction(21) to
 * turn a Long into a Metric.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package net.sydalor.android.dispatch9

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.view.SurfaceView
import android.widget.PopupWindow
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.text.contextmenu.modifier.AddTextContextMenuDataComponentsNode
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.node.TraversableNode
import androidx.savedstate.serialization.SavedStateConfiguration
import androidx.savedstate.serialization.decodeFromSavedState
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteProgram
import arrow.core.Tuple4
import arrow.core.Tuple5
import com.welredor.android.config.api.model.SdkConfiguration
import com.welredor.android.engine.EngineEventTracker
import com.welredor.android.engine.StateSyncEngineStateTracker
import com.welredor.android.engine.StateSyncManager
import com.welredor.android.engine.model.LookalikeData
import com.welredor.android.engine.model.Session
import com.welredor.android.engine.model.User
import com.welredor.android.event.EventEnricherImpl
import com.welredor.android.event.EventProcessor
import com.welredor.android.event.SegmentEventProcessor
import com.welredor.android.event.SessionIdProviderImpl
import com.welredor.android.event.UserIdAndSessionId
import com.welredor.android.logging.Logger
import com.welredor.android.metrics.Metric
import com.welredor.android.metrics.MetricTracker
import com.welredor.queryengine.queries.QueryStates
import com.velsarix.android.PushSDK
import com.velsarix.android.W
import com.velsarix.android.appmessages.k
import com.velsarix.android.appmessages.x
import com.velsarix.android.models.PNApplicationConfig
import com.velsarix.android.models.PNTrackedEvent
import com.velsarix.android.v
import io.reactivex.Maybe
import io.reactivex.Single
import java.io.IOException
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import net.sydalor.android.collections.SetUtils
import net.sydalor.android.composeconverters.TransitionCoroutineBlock
import net.sydalor.android.contextmenu.TextContextMenuDataNode
import net.sydalor.android.coroutines.SurfaceCallback
import net.sydalor.android.dispatch6.DispatchFunction1
import net.sydalor.android.enrichment.EnrichmentMapFunction
import net.sydalor.android.errors.Errors
import net.sydalor.android.eventprocessing.EngineEventProcessTask
import net.sydalor.android.flow.SwitchingFunction
import net.sydalor.android.functions.IndexedFunction1
import net.sydalor.android.http.ReferenceDispatchFunction
import net.sydalor.android.logmessages.LogMessageFunction
import net.sydalor.android.permutiveengine.EventMapper
import net.sydalor.android.permutiveengine.InvokingFunction
import net.sydalor.android.tracking.TrackingTask
import okhttp3.internal.cache.DiskLruCache

/**
 * Every branch casts its operands unchecked, so an instance built with the wrong operand types for
 * its kind fails only later, with ClassCastException, when invoke runs.
 */
class MultiDispatchFunction(val kind: Int, val first: Any?, val second: Any?) :
    Function1<Any?, Any?> {

    /**
     * The arguments come in a different order but fill the same fields, so first must be a String
     * or null here, and any branch that reads first as another type fails its cast.
     */
    constructor(second: Any?, kind: Int, first: String?) : this(kind, first, second)

    /**
     * Fixes kind at 16 and stores maybe as first and configuration as second, which is the exact
     * layout the kind 16 branch casts.
     */
    constructor(enricher: EventEnricherImpl?, maybe: Maybe<*>?, configuration: SdkConfiguration?) :
        this(16, maybe, configuration)

    override operator fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val sql = first as String
            val bindArgs = second as Array<Any?>
            val database = p1 as SupportSQLiteDatabase
            // Runs the SQL with its bind arguments on the passed database and returns Unit, so the
            // caller gets no row count.
            database.execSQL(sql, bindArgs)
            Unit
        }
        1 -> {
            val statementArgs = first as SqlStatementArgs
            val block = second as Function1<SupportSQLiteProgram, Any?>
            val database = p1 as SupportSQLiteDatabase
            // The four binding arrays are read at the same index as bindingTypes, so each must be
            // at least as long as bindingTypes.
            val program: SupportSQLiteProgram = database.compileStatement(statementArgs.sql)
            val length = statementArgs.bindingTypes.size
            // SQLite bind positions start at 1, so slot 0 of every array is never read. For
            // example, a bindingTypes array of size 3 binds positions 1 and 2 only. A type code
            // outside 1 to 5 leaves its position unbound.
            for (index in 1 until length) {
                // Binding type codes: 1 long, 2 double, 3 string, 4 blob, 5 null.
                when (statementArgs.bindingTypes[index]) {
                    1 -> program.bindLong(index, statementArgs.longBindings[index])
                    2 -> program.bindDouble(index, statementArgs.doubleBindings[index])
                    // The !! on string and blob slots throws NullPointerException if a slot marked
                    // 3 or 4 holds null, so null values need code 5.
                    3 -> program.bindString(index, statementArgs.stringBindings[index]!!)
                    4 -> program.bindBlob(index, statementArgs.blobBindings[index]!!)
                    5 -> program.bindNull(index)
                }
            }
            // The block receives the bound program, and its return value becomes the result of
            // invoke.
            block.invoke(program)
        }
        2 -> {
            val builderAction = first as DispatchFunction1
            val dataAction = second as ReferenceDispatchFunction
            val node = p1 as TraversableNode
            // Builder-carrying nodes get builderAction, and every other node must be a
            // TextContextMenuDataNode to get dataAction.
            if (node is AddTextContextMenuDataComponentsNode) {
                builderAction.invoke(node.builder)
            } else {
                if (node !is TextContextMenuDataNode) {
                    Errors.illegalState("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.")
                    return null
                }
                dataAction.invoke(node.dataProvider)
            }
            true
        }
        3 -> {
            val manager = first as StateSyncManager
            val tracker = second as StateSyncEngineStateTracker
            // Expects a Tuple5 of ids, new-user flag, attribute map, lookalike data and
            // initialised flag, in that order.
            val tuple = p1 as Tuple5<*, *, *, *, *>
            val id = tuple.component1() as UserIdAndSessionId
            val isNewUser = tuple.component2() as Boolean
            val map = tuple.component3() as Map<String, Any?>?
            val lookalikeData = tuple.component4() as LookalikeData?
            val initialised = tuple.component5() as Boolean?
            val logger: Logger = manager.q
            // On the new-user path, map, lookalikeData and initialised must be non-null, because
            // the !! calls throw otherwise. The existing-user path never reads them, so they may
            // be null there.
            if (isNewUser) {
                val metricTracker: MetricTracker = manager.p
                logger.d(message = LogMessageFunction(14))
                manager.h.processEvents(id.userId, emptySequence())
                val user = User(id.userId, id.sessionId, "{}", map!!, SetUtils.emptySet(), lookalikeData!!)
                // StatementAndMiscFunction(21) turns the Long it is given into
                // Metric.initialisationTime.
                metricTracker.trackTime(TrackingTask(2, tracker, user), StatementAndMiscFunction(21) as (Long) -> Metric)
                metricTracker.trackMemory()
                // initialised is read only here, so an existing user never records this metric.
                metricTracker.trackMetric(Metric.initialisation(initialised!!))
            } else {
                logger.d(message = LogMessageFunction(15))
                // An existing user only has its session updated, and no events are processed on
                // this path.
                tracker.updateSession(Session(id.userId, id.sessionId))
            }
            Unit
        }
        4 -> {
            val manager = first as StateSyncManager
            val id = second as UserIdAndSessionId
            val triple = p1 as Triple<*, *, *>
            val processor: SegmentEventProcessor = manager.h
            // The processor is initialised with the query states for this userId before events are
            // processed for the same userId. Triple.third is never read.
            processor.initialiseWithUser(id.userId, triple.first as QueryStates)
            processor.processEvents(id.userId, (triple.second as Iterable<Nothing>).asSequence())
            Unit
        }
        5 -> {
            val manager = second as StateSyncManager
            val userId = first as String
            val states = p1 as QueryStates
            val single = manager.l.processedEventsForUser(userId)
            val mapper = EventMapper(states, 0)
            // Returns the mapped stream without subscribing to it, so no work starts until the
            // caller subscribes.
            single.map(InvokingFunction(mapper, 19))
        }
        // Kinds 6 to 13 forward their operands to helper calls in first, second, p1 order, with
        // two exceptions: kind 13 passes second before first, and kind 7 passes second without a
        // cast.
        6 -> PushSDK.Companion.a(first as Function2<Any?, Any?, Any?>, second as PushSDK, p1 as PNApplicationConfig)
        7 -> W.a(first as String, second, p1 as PushSDK)
        8 -> v.a(first as Function1<Any?, Any?>, second as v, p1 as Throwable)
        9 -> v.a(first as v, second as PNTrackedEvent, p1 as Result<*>)
        10 -> v.a(first as v, second as ArrayList<*>, p1 as Result<*>)
        11 -> k.a(first as Function2<Any?, Any?, Any?>, second as k, p1 as Throwable)
        12 -> x.a(first as x, second as Runnable, p1 as PopupWindow)
        13 -> x.a(second as x, first as String, p1 as Throwable)
        14 -> {
            val future = first as CompletableFuture<Any?>
            val deferred = second as Deferred<*>
            try {
                // getCompleted throws if the deferred has not completed yet, and it rethrows the
                // failure if the deferred failed. The catch routes either case into
                // completeExceptionally so nothing escapes invoke.
                future.complete(deferred.getCompleted())
            } catch (e: Throwable) {
                future.completeExceptionally(e)
            }
            Unit
        }
        15 -> {
            val serializer = first as KSerializer<Any>
            val configuration = second as SavedStateConfiguration
            val bundle = p1 as Bundle
            // Decodes the bundle with the captured serializer and configuration and returns the
            // decoded value.
            decodeFromSavedState(serializer, bundle, configuration)
        }
        16 -> {
            val maybe = first as Maybe<*>
            val configuration = second as SdkConfiguration
            val map = p1 as Map<String, Any?>
            val enrichmentEnabled = configuration.contextual.enrichmentEnabled
            val enrichment = EnrichmentMapFunction(enrichmentEnabled, map, 3)
            // When maybe emits, its value goes through SwitchingFunction wrapping the enrichment
            // function. When maybe completes empty, switchIfEmpty yields the unenriched map, so
            // the result is a Single in both cases.
            val single = maybe.map(SwitchingFunction(enrichment, 2)).switchIfEmpty(Single.just(map))
            single
        }
        17 -> {
            val events = first as List<*>
            val id = second as UserIdAndSessionId
            val pair = p1 as Pair<*, *>
            // The first element of the pair is dropped. The Tuple4 holds events, userId, sessionId
            // and processed events, in that order.
            val processedEvents = pair.component2() as List<*>
            Tuple4(events, id.userId, id.sessionId, processedEvents)
        }
        18 -> {
            val processor = first as EventProcessor
            val tracker = second as EngineEventTracker
            val tuple = p1 as Tuple4<*, *, *, *>
            // Only components 1 and 3 are read, which are the events and sessionId slots that kind
            // 17 fills.
            val events = tuple.component1() as List<*>
            val sessionId = tuple.component3() as String
            val metricTracker: MetricTracker = processor.b
            // IndexedFunction1(17) is passed as the Long-to-Metric mapper for the timed task, and
            // trackMemory runs after trackTime returns.
            metricTracker.trackTime(
                EngineEventProcessTask(3, tracker, events, processor, sessionId),
                IndexedFunction1(17) as (Long) -> Metric
            )
            metricTracker.trackMemory()
            Unit
        }
        19 -> {
            val userId = first as String
            val provider = second as SessionIdProviderImpl
            // provider.j is read each time invoke runs, not when the instance is built.
            UserIdAndSessionId(userId, provider.j)
        }
        20 -> {
            val transition = first as InfiniteTransition
            val state = second as InfiniteTransition.TransitionAnimationState<*, *>
            val scope = p1 as DisposableEffectScope
            // Adds the animation when the effect starts and removes the same state on dispose, so
            // each add has a matching remove.
            transition.addAnimation(state)
            scope.onDispose { transition.removeAnimation(state) }
        }
        21 -> {
            val block = first as Function2<Any?, Any?, Any?>
            val converter = second as TwoWayConverter<Any?, AnimationVector>
            val scope = p1 as AnimationScope<Any?, AnimationVector>
            // Converts the velocity back from its vector form, so block receives value and
            // velocity in the same type.
            block.invoke(scope.value, converter.convertFromVector.invoke(scope.velocityVector))
            Unit
        }
        22 -> {
            val coroutineScope = first as CoroutineScope
            val transition = second as Transition<*>
            val scope = p1 as DisposableEffectScope
            // UNDISPATCHED starts the block at once in the calling thread and runs it up to its
            // first suspension, instead of waiting for the dispatcher.
            coroutineScope.launch(
                start = CoroutineStart.UNDISPATCHED,
                block = TransitionCoroutineBlock(transition, null) as suspend CoroutineScope.() -> Unit
            )
            // The dispose callback is empty, so disposing the effect does not cancel the launched
            // coroutine; its lifetime follows coroutineScope.
            scope.onDispose { }
        }
        23 -> {
            val transition = first as Transition<*>
            val childTransition = second as Transition<*>
            val scope = p1 as DisposableEffectScope
            // The child transition is added on start and removed on dispose, which keeps the
            // parent's children balanced with composition.
            transition.addTransition(childTransition)
            scope.onDispose { transition.removeTransition(childTransition) }
        }
        24 -> {
            val transition = first as Transition<Any?>
            val animation = second as Transition<Any?>.DeferredAnimation<*, *>
            val scope = p1 as DisposableEffectScope
            // This branch adds nothing and only removes the deferred animation when the effect is
            // disposed.
            scope.onDispose { transition.removeAnimation(animation) }
        }
        25 -> {
            val transition = first as Transition<Any?>
            val state = second as Transition<Any?>.TransitionAnimationState<*, *>
            val scope = p1 as DisposableEffectScope
            // Same add-then-remove pairing as kind 20, but for a Transition rather than an
            // InfiniteTransition.
            transition.addAnimation(state)
            scope.onDispose { transition.removeAnimation(state) }
        }
        26 -> {
            val parcel = first as Parcel
            val loader = second as ClassLoader?
            parcel.readValue(loader)
        }
        // Forwards the cache, the editor and the IOException to a helper on DiskLruCache.Editor
        // and returns its result.
        27 -> DiskLruCache.Editor.a(first as DiskLruCache, second as DiskLruCache.Editor, p1 as IOException)
        28 -> {
            val source = first as MutableInteractionSource
            val cancel = second as PressInteraction.Cancel
            // The Boolean from tryEmit is dropped, so an emission that could not happen without
            // suspending goes unreported.
            source.tryEmit(cancel)
            Unit
        }
        else -> {
            // Kind 28 is the last numbered branch, so any other value, including a negative one,
            // lands here and must supply a block and a SurfaceCallback.
            val block = first as Function1<Any?, Any?>
            val callback = second as SurfaceCallback
            val context = p1 as Context
            val view = SurfaceView(context)
            // block runs on the callback before addCallback registers it with the view's holder,
            // and the new SurfaceView is the result.
            block.invoke(callback)
            view.holder.addCallback(callback)
            view
        }
    }
}
