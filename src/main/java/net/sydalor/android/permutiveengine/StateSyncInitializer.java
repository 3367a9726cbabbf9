/*
 * Runs the steps that bring a state-sync engine up for a user, with kind choosing the step. Kind 1
 * builds a lazy Single that fetches the script, loads and maps stored state, and reads third-party
 * data, lookalike data, a flag and a configuration value, then zips them. Its success handler is a
 * new instance with kind 2, which takes the default branch, starts the engine through
 * EngineStartTask and records metrics. Kind 0 stores exported query states for a user and records
 * the repository size. All branches share the manager's repositories and metric tracker.
 */
package net.sydalor.android.permutiveengine;

import arrow.core.Tuple10;

import com.welredor.android.common.NetworkUtilsKt;
import com.welredor.android.core.ExportedUserState;
import com.welredor.android.engine.EngineRepositoryManager;
import com.welredor.android.engine.StateSyncEngine;
import com.welredor.android.engine.StateSyncManager;
import com.welredor.android.engine.StateSyncManager$initializeEngine$lambda$39$lambda$37$lambda$33$$inlined$zip$1;
import com.welredor.android.engine.model.LookalikeData;
import com.welredor.android.event.UserIdAndSessionId;
import com.welredor.android.logging.Logger;
import com.welredor.android.metrics.Metric;
import com.welredor.android.metrics.MetricTracker;
import com.welredor.queryengine.queries.QueryStates;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.sydalor.android.dispatch9.MultiDispatchFunction;
import net.sydalor.android.dispatch9.StatementAndMiscFunction;
import net.sydalor.android.loading.CallableListLoader;
import net.sydalor.android.welredor2.EventConsumer;

public final class StateSyncInitializer implements Function1 {

   /**
    * Only 0 and 1 have their own branches; every other value, including the 2 used internally,
    * unpacks a Tuple10.
    */
   public final int kind;
   public final StateSyncManager manager;
   public final StateSyncEngine engine;

   public StateSyncInitializer(StateSyncManager manager, StateSyncEngine engine, int i) {
      this.kind = i;
      this.manager = manager;
      this.engine = engine;
   }

   @Override
   public final Object invoke(Object initObj) {
      StateSyncManager.Companion companion;
      int kind = this.kind;
      StateSyncEngine engine = this.engine;
      StateSyncManager manager = this.manager;
      switch(kind) {
         case 0:
            Pair statePair = (Pair)initObj;
            companion = StateSyncManager.Companion;
            String stateUserId = (String) statePair.component1();
            ExportedUserState exportedState = (ExportedUserState) statePair.component2();
            EngineRepositoryManager repositoryManager = manager.v;
            repositoryManager.storeQueryStates(stateUserId, exportedState, engine);
            // The size is read after storeQueryStates, so the metric includes the states just
            // stored.
            manager.p.trackMetric(Metric.Companion.queryStateSizeTotalInBytes(repositoryManager.getRepositorySize(engine)));
            return Unit.INSTANCE;
         case 1:
            companion = StateSyncManager.Companion;
            UserIdAndSessionId userIdAndSession = (UserIdAndSessionId) initObj;
            userIdAndSession.getClass();
            // firstOrError keeps only the first emitted script and fails the Single if the source
            // completes without one.
            Single scriptSingle = manager.c.getScript().firstOrError();
            scriptSingle.getClass();
            Logger logger = manager.q;
            Single loggedScript = NetworkUtilsKt.printDeveloperMessageOnError(scriptSingle, logger, "fetching script");
            StatementAndMiscFunction successMessage = new StatementAndMiscFunction(17);
            loggedScript = NetworkUtilsKt.printDeveloperMessageOnSuccess(loggedScript, logger, successMessage);
            String userId = userIdAndSession.getUserId();
            engine.getClass();
            CallableListLoader loader = new CallableListLoader(manager, userId, 4, engine);
            // fromCallable defers the loader, so state is loaded only when the chain is
            // subscribed.
            Single stateSingle = Single.fromCallable(loader);
            MultiDispatchFunction stateMapper = new MultiDispatchFunction(manager, 5, userId);

            // The loaded value is flat-mapped, handed to a side-effect handler on success, then
            // flat-mapped again by StateSyncStep; InvokingFunction kinds 17 and 11 require both
            // mappers to return a SingleSource.
            stateSingle = stateSingle.flatMap(new InvokingFunction(stateMapper, 17));

            stateSingle.getClass();

            MultiDispatchFunction successHandler = new MultiDispatchFunction(4, manager, userIdAndSession);

            stateSingle = stateSingle.doOnSuccess(new EventConsumer(successHandler, 12));
            StateSyncStep step = new StateSyncStep(manager, 8);

            stateSingle = stateSingle.flatMap(new InvokingFunction(step, 11));
            stateSingle.getClass();
            Single thirdPartySingle = manager.j.thirdPartyDataObservable().firstOrError();
            thirdPartySingle.getClass();
            Single lookalikeSingle = manager.i.lookalikeData().firstOrError();
            lookalikeSingle.getClass();
            Single flagSingle = manager.o_2.getObservable().firstOrError();
            StatementAndMiscFunction flagMapper = new StatementAndMiscFunction(18);

            // Kind 12 requires a Boolean and kind 13 below an Integer, matching the ninth and
            // tenth elements the default branch reads.
            flagSingle = flagSingle.map(new InvokingFunction(flagMapper, 12));
            flagSingle.getClass();
            Single configurationSingle = manager.d.getConfiguration().firstOrError();
            StatementAndMiscFunction configurationMapper = new StatementAndMiscFunction(19);

            configurationSingle = configurationSingle.map(new InvokingFunction(configurationMapper, 13));
            configurationSingle.getClass();
            // zip emits only when all six Singles succeed and fails as soon as any one fails, so
            // any missing input stops the engine start.
            Single zipped = Single.zip(loggedScript, stateSingle, thirdPartySingle, lookalikeSingle, flagSingle, configurationSingle, new StateSyncManager$initializeEngine$lambda$39$lambda$37$lambda$33$$inlined$zip$1(userIdAndSession));
            zipped.getClass();
            // observeOn places the doOnSuccess below on the engine's scheduler, so the start and
            // its metrics run there rather than on the thread that completed the zip.
            zipped = zipped.observeOn(engine.engineScheduler());
            StateSyncInitializer startHandler = new StateSyncInitializer(manager, engine, 2);

             zipped = zipped.doOnSuccess(new EventConsumer(startHandler, 11));
             return zipped;
         default:
            // The zipped result must be a Tuple10: element one is passed as EngineStartTask's
            // userId argument, element two must be non-null, and elements three to nine feed the
            // task and metrics.
            Tuple10 tuple = (Tuple10)initObj;
            companion = StateSyncManager.Companion;
            String script = (String) tuple.component1();
            Object rawUserIdAndSession = tuple.component2();

            rawUserIdAndSession.getClass();
            UserIdAndSessionId userIdAndSessionId = (UserIdAndSessionId)rawUserIdAndSession;
            QueryStates states = (QueryStates) tuple.component3();
            List eventEntities = (List) tuple.component4();
            List additionalList = (List) tuple.component5();
            Map thirdPartyData = (Map) tuple.component6();
            LookalikeData lookalikeData = (LookalikeData) tuple.component7();
            Pair segmentsPair = (Pair) tuple.component8();
            Boolean initialised = (Boolean) tuple.component9();
            Integer configValue = (Integer) tuple.component10();
            MetricTracker metricTracker = manager.p;
            EngineStartTask startTask = new EngineStartTask(engine, script, eventEntities, states, userIdAndSessionId, thirdPartyData, segmentsPair, lookalikeData, manager);
            StatementAndMiscFunction timeMetric = new StatementAndMiscFunction(22);

            // trackTime receives the start task; the engine starts only when that task's invoke
            // runs.
            metricTracker.trackTime(startTask, timeMetric);

            metricTracker.trackMemory();
            Metric.Companion metricCompanion = Metric.Companion;
            // A null flag throws NullPointerException here, after the start task has been handed
            // over but before the initialisation metric is recorded.
            initialised.getClass();
            metricTracker.trackMetric(metricCompanion.initialisation(initialised));
            engine.getClass();
            metricTracker.trackMetric(metricCompanion.queryStateSizeTotalInBytes(manager.v.getRepositorySize(engine)));
            return Unit.INSTANCE;
      }
   }
}
