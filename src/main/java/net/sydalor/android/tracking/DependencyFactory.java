/*
 * Builds or picks one collaborator for a RunningDependencies object, chosen by the kind number
 * given at construction, and invoke does all the work. Each case reads fields and getters of
 * this$0, and several read other held values through getValue(), so those values must be usable
 * before the kind that needs them is invoked. The repository kinds 3, 6, 7 and 8 all wrap the
 * value held in Q, kind 10 reads the alias storage, and kinds 0 and 1 choose between L's value and
 * l from the current configuration.
 */
package net.sydalor.android.tracking;

import com.welredor.android.TriggersProviderImpl;
import com.welredor.android.activations.ActivationSegmentsMapper;
import com.welredor.android.activations.ActivationsProviderImpl;
import com.welredor.android.classificationmodels.ClmActivationsProvider;
import com.welredor.android.classificationmodels.ClmCohortsProvider;
import com.welredor.android.classificationmodels.ClmProvider;
import com.welredor.android.classificationmodels.api.ClmSegmentationApi;
import com.welredor.android.common.Repository;
import com.welredor.android.common.RepositoryAdapterFactory;
import com.welredor.android.common.RepositoryKey;
import com.welredor.android.config.ConfigProvider;
import com.welredor.android.errorreporting.ErrorReporter;
import com.welredor.android.event.ContextualInformationProvider;
import com.welredor.android.identify.AliasProviderService;
import com.welredor.android.identify.AliasStorage;
import com.welredor.android.internal.RunningDependencies;
import com.welredor.android.logging.Logger;
import com.welredor.android.network.NetworkErrorHandler;
import com.squareup.moshi.Moshi;

import io.reactivex.Observable;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;

import net.sydalor.android.alias.MappingFunction;
import net.sydalor.android.compose6.ProviderMapper;

// Lazily builds one of the running dependencies, chosen by kind.
public final class DependencyFactory implements Function0 {
  public final int kind;
  public final RunningDependencies this$0;
  public DependencyFactory(RunningDependencies runningDependencies, int kind) {
    this.kind = kind;
    this$0 = runningDependencies;
  }

  @Override
  public final Object invoke() {
    // Any kind outside 0 to 10, negatives included, falls to the default branch and builds a new
    // ClmProvider.
    switch (kind) {
      case 0: {
        RunningDependencies dependencies = this$0;
        Observable configuration = dependencies.c.getConfiguration();
        ProviderMapper mapper = new ProviderMapper(24);
        // blockingMostRecent seeds its iterator with FALSE, so next() does not wait: if the mapped
        // configuration has not emitted yet, it returns false and l is returned; otherwise the
        // latest mapped Boolean decides, and true returns L's value.
        return ((Boolean) configuration.map(new MappingFunction(mapper, 4))
            .blockingMostRecent(Boolean.FALSE).iterator().next()).booleanValue()
            ? (ClmProvider) dependencies.L.getValue() : dependencies.l;
      }
      case 1: {
        RunningDependencies dependencies = this$0;
        Observable configuration = dependencies.c.getConfiguration();
        ProviderMapper mapper = new ProviderMapper(21);
        // Same selection as kind 0, differing only in the mapper arguments (21 and 1 instead of 24
        // and 4).
        return ((Boolean) configuration.map(new MappingFunction(mapper, 1))
            .blockingMostRecent(Boolean.FALSE).iterator().next()).booleanValue()
            ? (ClmProvider) dependencies.L.getValue() : dependencies.l;
      }
      case 2: {
        RunningDependencies dependencies = this$0;
        ConfigProvider configProvider = dependencies.c;
        ClmActivationsProvider clmActivationsProvider = (ClmActivationsProvider) dependencies.N.getValue();
        Observable queryStatesObservable = dependencies.q.getQueryStatesObservable();
        ProviderMapper mapper = new ProviderMapper(23);
        // The provider receives the mapped Observable built here, not q's original stream.
        Observable queryStates = queryStatesObservable.map(new MappingFunction(mapper, 3));
        ClmCohortsProvider clmCohortProvider = dependencies.getClmCohortProvider();
        ContextualInformationProvider contextualProvider = dependencies.C;
        ActivationSegmentsMapper segmentsMapper = dependencies.D;
        return new ActivationsProviderImpl(configProvider, clmCohortProvider, clmActivationsProvider, queryStates, contextualProvider, segmentsMapper);
      }
      case 3:
        // Kinds 3, 6, 7 and 8 differ only in the RepositoryKey singleton; each asks that key for a
        // repository over Q's value, and the cast throws ClassCastException if that value is not a
        // RepositoryAdapterFactory.
        return RepositoryKey.CachedSegments.INSTANCE.repository((RepositoryAdapterFactory) this$0.Q.getValue());
      case 4: {
        AliasStorage.Companion companion = AliasStorage.Companion_2;
        RunningDependencies dependencies = this$0;
        // The new scope's SupervisorJob is a child of the Job in k's coroutine context: cancelling
        // that Job cancels this scope, while a failing child inside it does not cancel its
        // siblings. getJob throws if k's context holds no Job.
        return companion.invoke$core_productionNormalRelease(dependencies.e.aliasDao(), dependencies.r, dependencies.f, dependencies.j,
            CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob_2(JobKt.getJob(dependencies.k.getCoroutineContext()))),
            AliasStorageFunction.INSTANCE);
      }
      case 5: {
        RunningDependencies dependencies = this$0;
        Repository repository = dependencies.d;
        Moshi moshi = dependencies.b;
        ErrorReporter errorReporter = dependencies.r;
        // A new factory is returned on every invoke of this kind; nothing here caches it.
        return new RepositoryAdapterFactory(repository, moshi, errorReporter);
      }
      case 6:
        return RepositoryKey.CachedReactions.INSTANCE.repository((RepositoryAdapterFactory) this$0.Q.getValue());
      case 7:
        return RepositoryKey.CachedCohorts.INSTANCE.repository((RepositoryAdapterFactory) this$0.Q.getValue());
      case 8:
        return RepositoryKey.CachedActivations.INSTANCE.repository((RepositoryAdapterFactory) this$0.Q.getValue());
      case 9: {
        RunningDependencies dependencies = this$0;
        Observable queryStatesObservable = dependencies.q.getQueryStatesObservable();
        ProviderMapper mapper = new ProviderMapper(25);
        Observable queryStates = queryStatesObservable.map(new MappingFunction(mapper, 5));
        ConfigProvider configProvider = dependencies.c;
        ErrorReporter errorReporter = dependencies.r;
        Logger logger = dependencies.f;
        // As in kind 2, the provider gets a mapped view of q's query states, here with mapper 25
        // and function kind 5.
        return new TriggersProviderImpl(queryStates, configProvider, errorReporter, logger);
      }
      case 10: {
        RunningDependencies dependencies = this$0;
        AliasStorage aliasStorage = dependencies.getAliasStorage();
        ErrorReporter errorReporter = dependencies.r;
        return new AliasProviderService(aliasStorage, errorReporter);
      }
      default: {
        RunningDependencies dependencies = this$0;
        ContextualInformationProvider contextualProvider = dependencies.C;
        ConfigProvider configProvider = dependencies.c;
        ClmSegmentationApi api = (ClmSegmentationApi) dependencies.a.create(ClmSegmentationApi.class);
        Observable queryStatesObservable = dependencies.q.getQueryStatesObservable();
        ProviderMapper mapper = new ProviderMapper(22);
        Observable queryStates = queryStatesObservable.map(new MappingFunction(mapper, 2));
        NetworkErrorHandler networkErrorHandler = dependencies.g;
        // Built like kind 4's scope, but as a supervisor child of K's Job rather than k's.
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob_2(JobKt.getJob(dependencies.K.getCoroutineContext())));
        return new ClmProvider(contextualProvider, configProvider, api, queryStates, networkErrorHandler, scope);
      }
    }
  }
}
