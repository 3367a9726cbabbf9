/*
 * Runs the stages of SDK start-up as one Kotlin Function1 picked by kind. Kind 2 pairs a received
 * SdkConfiguration with its enabled flag. Kind 3 turns that pair into the Completable that starts
 * tracking, or into a single step when disabled. The remaining kinds receive a Throwable and log
 * it, with kind 1 also disposing sdk.f first. Kind 3 expects exactly the Pair that kind 2 returns,
 * with the Boolean first and the configuration second.
 */
package net.sydalor.android.tracking;

import android.app.Application;
import android.content.Context;

import com.welredor.android.appstate.ApplicationMonitor;
import com.welredor.android.appstate.ApplicationStateTrackerImpl;
import com.welredor.android.config.api.model.SdkConfiguration;
import com.welredor.android.internal.RunningDependencies;
import com.welredor.android.internal.Sdk;

import io.reactivex.Completable;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.rx2.RxConvertKt;

import net.sydalor.android.compose6.CaseValueSupplier;
import net.sydalor.android.compose6.ProviderMapper;

public final class SdkStartHandler implements Function1 {
  public final int kind;
  public final Sdk this$0;
  public SdkStartHandler(Sdk sdk, int kind) {
    this.kind = kind;
    this$0 = sdk;
  }

  @Override
  public final Object invoke(Object arg) {
    Sdk sdk = this$0;
    switch (kind) {
      case 0: {
        Throwable error = (Throwable) arg;
        sdk.d("Error initialising welredor", error);
        return Unit.INSTANCE;
      }
      case 1: {
        Throwable error = (Throwable) arg;
        sdk.f.dispose();
        sdk.d("Unhandled error when starting", error);
        return Unit.INSTANCE;
      }
      case 2: {
        SdkConfiguration configuration = (SdkConfiguration) arg;
        Boolean enabled = sdk.getSdkEnabledProvider().isSdkEnabled$core_productionNormalRelease(configuration);
        return new Pair<>(enabled, configuration);
      }
      case 3: {
        // Starts the monitors and cohort flows when the SDK is enabled.
        Pair pair = (Pair) arg;
        // Unboxing throws NullPointerException if the flag component is null.
        boolean enabled = (Boolean) pair.component1();
        SdkConfiguration configuration = (SdkConfiguration) pair.component2();
        Completable completable;
        if (enabled) {
          // Events are trimmed to the configured cache limit before any monitor or flow starts,
          // and only when the startup-limit flag is set.
          if (configuration.getFeatureFlagLimitEventsOnStartup()) {
            sdk.getDatabase().eventDao().limitEvents(configuration.getEventsCacheSizeLimit());
          }
          sdk.getMetricUpdater().updateMetrics(new ProviderMapper(28));
          Context context = sdk.b;
          // The cast requires sdk.b to be the Application instance; any other Context fails with
          // ClassCastException.
          Application application = (Application) context;
          ApplicationStateTrackerImpl appTracker = sdk.getAppTracker();
          ApplicationMonitor monitor = new ApplicationMonitor(application, appTracker);
          Completable startCompletable = Completable.fromCallable(new SdkStartStep(sdk, 2));
          Completable monitorCompletable = monitor.monitor();
          Completable appTrackerCompletable = sdk.getAppTracker().monitor();
          RunningDependencies activationDependencies = (RunningDependencies) sdk.getRunningDependencies().get();
          // launchIn starts collecting the activations flow in the SDK scope as soon as this line
          // runs, not on subscription; asCompletable only signals when that job ends, and
          // disposing it does not cancel the job.
          Completable activationsCompletable = RxConvertKt.asCompletable(FlowKt.launchIn(FlowKt.catch_(FlowKt.onEach(activationDependencies
              .getActivationsProvider().activations(), new ActivationsEachAction(sdk, null)), new ActivationsErrorHandler(sdk, null)),
              sdk.getSdkScope()), Dispatchers.getIO());
          RunningDependencies dependencies = (RunningDependencies) sdk.getRunningDependencies().get();
          // mergeArray subscribes every source at once and completes when all complete; the first
          // error ends the merged Completable and disposes the rest. The combined cohort flow
          // first emits once segments, model cohorts and contextual cohorts have each produced a
          // value, then again on any new value, and it also starts collecting immediately.
          completable = Completable.mergeArray(startCompletable, monitorCompletable, appTrackerCompletable, activationsCompletable,
              RxConvertKt.asCompletable(FlowKt.launchIn(FlowKt.catch_(FlowKt.onEach(FlowKt.onEach(FlowKt.flowCombine(FlowKt.flowCombine(RxConvertKt.asFlow(dependencies.getTriggersProviderImpl()
              .querySegmentsObservable$core_productionNormalRelease()),
              dependencies.getClmCohortProvider().classificationModelCohorts(), new SegmentsCohortsCombiner(3, null)),
              dependencies.getContextualInformationProvider$core_productionNormalRelease()
              .contextualCohorts(), new ContextualCohortsCombiner(3, null)), new CohortsEachAction(sdk, null)), new CohortsFollowUpAction(sdk, null)),
              new CohortsErrorHandler(sdk, null)), sdk.getSdkScope()), Dispatchers.getIO()),
              Completable.fromCallable(new SdkStartStep(sdk, 3)),
              ((RunningDependencies) sdk.getRunningDependencies().get()).initialise());
        } else {
          // When disabled, no monitor, flow or initialise() is started; fromCallable runs
          // SdkStartStep kind 4 only on subscription.
          completable = Completable.fromCallable(new SdkStartStep(sdk, 4));
        }
        return completable;
      }
      case 4: {
        Throwable error = (Throwable) arg;
        sdk.d("Unhandled error in main reactive loop", error);
        return Unit.INSTANCE;
      }
      default: {
        Throwable error = (Throwable) arg;
        // Unlike kinds 0, 1 and 4, this path logs through the SDK logger with a message supplier
        // instead of sdk.d.
        sdk.getLogger().e(error, new CaseValueSupplier(7));
        return Unit.INSTANCE;
      }
    }
  }
}
