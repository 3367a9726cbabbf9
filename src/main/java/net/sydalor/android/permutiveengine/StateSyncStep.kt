/*
 * Builds the state sync pipeline of a StateSyncManager as numbered steps in one lambda class, with
 * steps calling each other through new StateSyncStep instances. Step 0 merges three sources and
 * runs step 9 on each item. It then applies StateSyncTransformer, logs through the default branch
 * (opCode 10 or any unlisted code only logs), and turns each result into the step 1 Completable.
 * Most other steps build Singles from the first values of the manager's streams.
 */
package net.sydalor.android.permutiveengine

import arrow.core.Tuple4
import com.welredor.android.engine.AbTest
import com.welredor.android.engine.EngineType
import com.welredor.android.engine.StateSyncEngine
import com.welredor.android.engine.StateSyncManager
import com.welredor.android.engine.`StateSyncManager$handleScriptChanges$lambda$64$$inlined$zip$1`
import com.welredor.android.engine.model.LookalikeData
import com.welredor.android.event.UserIdAndSessionId
import com.welredor.queryengine.queries.QueryStates
import com.welredor.android.metrics.Metric
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import net.sydalor.android.enginetasks.EngineCompletableFactory
import net.sydalor.android.functions.UserSessionMapper
import net.sydalor.android.logmessages.LogMessages
import net.sydalor.android.mapping.MappingFunction
import net.sydalor.android.segments.SegmentStateGeneration
import net.sydalor.android.statesync.DisposeAction

// Each opCode selects one step of the state sync pipeline.
class StateSyncStep(
    val manager: StateSyncManager,
    val opCode: Int,
) : (Any?) -> Any? {
    override fun invoke(ctx: Any?): Any? =
        when (opCode) {
            // Both timers wait 1 s, so step 5 reads manager.s, and step 7 calls
            // manager.j.process(), only a second after subscription. Step 9 treats every merged
            // item as a StateSyncEngine. flatMapCompletable keeps each earlier step 1 Completable
            // running when a new item arrives.
            0 -> {
                Observable.merge(
                    manager.m
                        .publishAliases()
                        .toObservable(),
                    Single.timer(1, TimeUnit.SECONDS)
                        .flatMap({ StateSyncStep(manager, 5)(it) as Single<StateSyncEngine> })
                        .toObservable(),
                    Single.timer(1, TimeUnit.SECONDS)
                        .flatMapCompletable({ StateSyncStep(manager, 7)(it) as Completable })
                        .toObservable()
                )
                    .doOnNext({ StateSyncStep(manager, 9)(it) })
                    .compose(StateSyncTransformer(manager))
                    .doOnNext({ StateSyncStep(manager, 10)(it) })
                    .flatMapCompletable({ StateSyncStep(manager, 1)(it) as Completable })
            }

            // ctx must be a 4-tuple in the order engine, generated scripts, lookalike data, then
            // the user and session pair.
            1 -> {
                val (engine, generatedScripts, lookalikes, userIdAndSessionId) =
                    ctx as Tuple4<StateSyncEngine, Map<*, *>, LookalikeData, Pair<*, *>>
                // defer calls the factory on each subscription, so the engine work starts only
                // when something subscribes. Disposing runs DisposeAction(4) for this engine, and
                // unsubscribeOn moves that disposal onto the scheduler manager.r.
                Completable
                    .defer(EngineCompletableFactory(manager, engine, generatedScripts, lookalikes, userIdAndSessionId, 1))
                    .doOnDispose(DisposeAction(4, engine, manager))
                    .unsubscribeOn(manager.r)
            }

            // Pair is covariant, so this fits any Pair the subject accepts
            2 -> manager.a.onNext(ctx as Pair<Nothing, Nothing>)
            // Takes only the first session id, then hands it to EngineSessionStep. Because of
            // observeOn, the EngineResultStep map runs on the io scheduler.
            3 -> {
                val engine = ctx as StateSyncEngine
                manager.b.sessionIdObservable()
                    .firstOrError()
                    .flatMap({ EngineSessionStep(manager, engine, 1)(it) as Single<Any> })
                    .observeOn(Schedulers.io())
                    .map({ EngineResultStep(engine, 1)(it) })
            }

            // Each of the four sources gives only its first value, and firstOrError makes the zip
            // fail if any of them completes without emitting. The fifth argument is the combiner
            // built from ctx, which must be a String.
            4 ->
                Single.zip(
                    manager.b.sessionIdObservable().firstOrError()
                        .flatMap({ StateSyncStep(manager, 6)(it) as Single<Any> }),
                    manager.j.thirdPartyDataObservable().firstOrError(),
                    manager.i.lookalikeData().firstOrError(),
                    manager.o_2.observable.map({ MappingFunction(15)(it) }).firstOrError(),
                    `StateSyncManager$handleScriptChanges$lambda$64$$inlined$zip$1`(ctx as String)
                )

            // manager.s.get() is read when this step runs. Inside step 0 that happens after the 1
            // s timer, not at subscription.
            5 -> Single.just(manager.s.get())

            // Loads the processed events for the user id, then passes them through
            // MappingFunction(20) and then through UserSessionMapper built with the same id.
            6 -> {
                val id = ctx as UserIdAndSessionId
                manager.l.processedEventsForUser(id.userId)
                    .map({ MappingFunction(20)(it) })
                    .map({ UserSessionMapper(id, 1)(it) })
            }

            // Returned unchanged. Step 0 subscribes to it as a Completable after the 1 s timer.
            7 -> manager.j.process()
            // Combines the three segment groups given in ctx with the first emitted segment state
            // through SegmentStateGeneration.
            8 -> {
                val (normalSegments, clearbitSegments, limitAdTrackingSegments) = ctx as Triple<QueryStates, List<*>, List<*>>
                manager.h.segmentStateObservable()
                    .firstOrError()
                    .map({
                        SegmentStateGeneration(normalSegments, clearbitSegments, 7, limitAdTrackingSegments)(it)
                    })
            }

            // Runs as a side effect on each merged item in step 0. migrateState runs before the
            // metric, so if migration throws, the metric is skipped and the error ends the stream.
            9 -> {
                manager.q.v(null, LogMessages(13))
                manager.u.migrateState(ctx as StateSyncEngine)
                val metricTag = EngineType.from(ctx as StateSyncEngine)
                val metric =
                    Metric.abTestVariant(
                        AbTest.RustEngineAbTest(manager.t.value, metricTag.value)
                    )

                manager.p.trackMetric(metric)
            }

            else -> manager.q.v(null, LogMessages(12))
        }
}
