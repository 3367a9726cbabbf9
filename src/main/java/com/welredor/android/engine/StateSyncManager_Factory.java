/*
 * Builds StateSyncManager objects for Dagger from twenty-two dependencies. They include a
 * BehaviorSubject of query states, session, script and config sources, current and legacy state
 * synchronisers, and several event and third-party data processors. The rest are an EventDao, an
 * alias publisher, a string-pair repository adapter, connectivity, metrics, logging, an RxJava
 * Scheduler, device architecture, the StateMigrator and the EngineRepositoryManager. create stores
 * one Provider per dependency, and get resolves them and hands them to newInstance in constructor
 * order. The StateSyncEngine alone is passed as its Provider, so the manager decides when, and how
 * often, an engine is created.
 */
package com.welredor.android.engine;

import com.welredor.android.common.NamedRepositoryAdapter;
import com.welredor.android.config.ConfigProvider;
import com.welredor.android.device.DeviceArchitecture;
import com.welredor.android.event.EventProcessor;
import com.welredor.android.event.SegmentEventProcessor;
import com.welredor.android.event.SessionIdProvider;
import com.welredor.android.event.db.EventDao;
import com.welredor.android.identify.AliasPublisher;
import com.welredor.android.logging.Logger;
import com.welredor.android.lookalike.LookalikeDataProvider;
import com.welredor.android.metrics.MetricTracker;
import com.welredor.android.network.NetworkConnectivityProvider;
import com.welredor.android.state.LegacyStateSynchroniser;
import com.welredor.android.state.StateSynchroniser;
import com.welredor.android.thirdparty.ThirdPartyDataEventProcessor;
import com.welredor.android.thirdparty.ThirdPartyDataProcessor;
import com.welredor.queryengine.queries.QueryStates;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;
import io.reactivex.subjects.BehaviorSubject;

import javax.inject.Provider;

import kotlin.Pair;

/**
 * Unlike the other engine factories, this one records no scope. Nothing asks the component to keep
 * one manager, so each request runs get and builds a separate manager. The Named qualifier means
 * at least one dependency is matched by name.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StateSyncManager_Factory implements Factory<StateSyncManager> {
  // A BehaviorSubject replays its most recent item to each new subscriber, so a manager built
  // after query states were pushed can still see the latest pair.
  public final Provider<BehaviorSubject<Pair<String, QueryStates>>> queryStatesSubjectProvider;

  public final Provider<SessionIdProvider> sessionIdProvider;

  public final Provider<ScriptProvider> scriptProvider;

  public final Provider<ConfigProvider> configProvider;

  public final Provider<StateSynchroniser> stateSynchroniserProvider;

  public final Provider<LegacyStateSynchroniser> legacyStateSynchroniserProvider;

  public final Provider<EventProcessor> eventProcessorProvider;

  public final Provider<SegmentEventProcessor> segmentEventProcessorProvider;

  public final Provider<LookalikeDataProvider> lookalikeDataProvider;

  public final Provider<ThirdPartyDataProcessor> thirdPartyDataProcessorProvider;

  public final Provider<ThirdPartyDataEventProcessor> thirdPartyDataEventProcessorProvider;

  public final Provider<EventDao> eventDaoProvider;

  public final Provider<AliasPublisher> aliasPublisherProvider;

  // Adapter typed for string-to-string pairs, unlike the user-state and query-state adapters that
  // StateMigrator and EngineRepositoryManager receive.
  public final Provider<NamedRepositoryAdapter<Pair<String, String>>> stringPairRepositoryAdapterProvider;

  public final Provider<NetworkConnectivityProvider> networkConnectivityProvider;

  public final Provider<MetricTracker> metricTrackerProvider;

  public final Provider<Logger> loggerProvider;

  // The RxJava Scheduler is resolved once per get and handed over as it is. Which threads it runs
  // work on is set by its own binding.
  public final Provider<Scheduler> schedulerProvider;

  // Kept as a Provider all the way into the manager: get forwards this field itself rather than
  // calling its get, so building a manager does not build a StateSyncEngine.
  public final Provider<StateSyncEngine> stateSyncEngineProvider;

  public final Provider<DeviceArchitecture> deviceArchitectureProvider;

  // Resolved on every get. Because StateMigrator_Factory and EngineRepositoryManager_Factory
  // record Singleton scope, managers built here can share one migrator and one repository manager
  // when the component applies those scopes.
  public final Provider<StateMigrator> stateMigratorProvider;

  public final Provider<EngineRepositoryManager> engineRepositoryManagerProvider;

  // Stores the providers without calling any of them, so creating the factory builds no
  // dependency; resolution happens only in get.
  public StateSyncManager_Factory(
      Provider<BehaviorSubject<Pair<String, QueryStates>>> queryStatesSubjectProvider,
      Provider<SessionIdProvider> sessionIdProvider,
      Provider<ScriptProvider> scriptProvider, Provider<ConfigProvider> configProvider,
      Provider<StateSynchroniser> stateSynchroniserProvider,
      Provider<LegacyStateSynchroniser> legacyStateSynchroniserProvider,
      Provider<EventProcessor> eventProcessorProvider,
      Provider<SegmentEventProcessor> segmentEventProcessorProvider,
      Provider<LookalikeDataProvider> lookalikeDataProvider,
      Provider<ThirdPartyDataProcessor> thirdPartyDataProcessorProvider,
      Provider<ThirdPartyDataEventProcessor> thirdPartyDataEventProcessorProvider,
      Provider<EventDao> eventDaoProvider, Provider<AliasPublisher> aliasPublisherProvider,
      Provider<NamedRepositoryAdapter<Pair<String, String>>> stringPairRepositoryAdapterProvider,
      Provider<NetworkConnectivityProvider> networkConnectivityProvider,
      Provider<MetricTracker> metricTrackerProvider, Provider<Logger> loggerProvider,
      Provider<Scheduler> schedulerProvider, Provider<StateSyncEngine> stateSyncEngineProvider,
      Provider<DeviceArchitecture> deviceArchitectureProvider,
      Provider<StateMigrator> stateMigratorProvider,
      Provider<EngineRepositoryManager> engineRepositoryManagerProvider) {
    this.queryStatesSubjectProvider = queryStatesSubjectProvider;
    this.sessionIdProvider = sessionIdProvider;
    this.scriptProvider = scriptProvider;
    this.configProvider = configProvider;
    this.stateSynchroniserProvider = stateSynchroniserProvider;
    this.legacyStateSynchroniserProvider = legacyStateSynchroniserProvider;
    this.eventProcessorProvider = eventProcessorProvider;
    this.segmentEventProcessorProvider = segmentEventProcessorProvider;
    this.lookalikeDataProvider = lookalikeDataProvider;
    this.thirdPartyDataProcessorProvider = thirdPartyDataProcessorProvider;
    this.thirdPartyDataEventProcessorProvider = thirdPartyDataEventProcessorProvider;
    this.eventDaoProvider = eventDaoProvider;
    this.aliasPublisherProvider = aliasPublisherProvider;
    this.stringPairRepositoryAdapterProvider = stringPairRepositoryAdapterProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.metricTrackerProvider = metricTrackerProvider;
    this.loggerProvider = loggerProvider;
    this.schedulerProvider = schedulerProvider;
    this.stateSyncEngineProvider = stateSyncEngineProvider;
    this.deviceArchitectureProvider = deviceArchitectureProvider;
    this.stateMigratorProvider = stateMigratorProvider;
    this.engineRepositoryManagerProvider = engineRepositoryManagerProvider;
  }

  @Override
  public StateSyncManager get() {
    // Twenty-one providers are resolved left to right in field order, while
    // stateSyncEngineProvider is passed unresolved. If any provider throws, those after it are not
    // called and no manager is made. Whether each resolved value is fresh or shared follows its
    // own binding.
    return newInstance(queryStatesSubjectProvider.get(), sessionIdProvider.get(), scriptProvider.get(), configProvider.get(), stateSynchroniserProvider.get(), legacyStateSynchroniserProvider.get(), eventProcessorProvider.get(), segmentEventProcessorProvider.get(), lookalikeDataProvider.get(), thirdPartyDataProcessorProvider.get(), thirdPartyDataEventProcessorProvider.get(), eventDaoProvider.get(), aliasPublisherProvider.get(), stringPairRepositoryAdapterProvider.get(), networkConnectivityProvider.get(), metricTrackerProvider.get(), loggerProvider.get(), schedulerProvider.get(), stateSyncEngineProvider, deviceArchitectureProvider.get(), stateMigratorProvider.get(), engineRepositoryManagerProvider.get());
  }

  // Static entry point for the component to build this factory. It only forwards the twenty-two
  // providers to the constructor in the same order.
  public static StateSyncManager_Factory create(
      Provider<BehaviorSubject<Pair<String, QueryStates>>> queryStatesSubjectProvider,
      Provider<SessionIdProvider> sessionIdProvider,
      Provider<ScriptProvider> scriptProvider, Provider<ConfigProvider> configProvider,
      Provider<StateSynchroniser> stateSynchroniserProvider,
      Provider<LegacyStateSynchroniser> legacyStateSynchroniserProvider,
      Provider<EventProcessor> eventProcessorProvider,
      Provider<SegmentEventProcessor> segmentEventProcessorProvider,
      Provider<LookalikeDataProvider> lookalikeDataProvider,
      Provider<ThirdPartyDataProcessor> thirdPartyDataProcessorProvider,
      Provider<ThirdPartyDataEventProcessor> thirdPartyDataEventProcessorProvider,
      Provider<EventDao> eventDaoProvider, Provider<AliasPublisher> aliasPublisherProvider,
      Provider<NamedRepositoryAdapter<Pair<String, String>>> stringPairRepositoryAdapterProvider,
      Provider<NetworkConnectivityProvider> networkConnectivityProvider,
      Provider<MetricTracker> metricTrackerProvider, Provider<Logger> loggerProvider,
      Provider<Scheduler> schedulerProvider, Provider<StateSyncEngine> stateSyncEngineProvider,
      Provider<DeviceArchitecture> deviceArchitectureProvider,
      Provider<StateMigrator> stateMigratorProvider,
      Provider<EngineRepositoryManager> engineRepositoryManagerProvider) {
    return new StateSyncManager_Factory(queryStatesSubjectProvider, sessionIdProvider, scriptProvider, configProvider, stateSynchroniserProvider, legacyStateSynchroniserProvider, eventProcessorProvider, segmentEventProcessorProvider, lookalikeDataProvider, thirdPartyDataProcessorProvider, thirdPartyDataEventProcessorProvider, eventDaoProvider, aliasPublisherProvider, stringPairRepositoryAdapterProvider, networkConnectivityProvider, metricTrackerProvider, loggerProvider, schedulerProvider, stateSyncEngineProvider, deviceArchitectureProvider, stateMigratorProvider, engineRepositoryManagerProvider);
  }

  // Takes resolved values for everything except the engine, which stays a Provider. This lets
  // callers outside the graph build a manager from values they already hold, supplying any
  // Provider that returns a StateSyncEngine.
  public static StateSyncManager newInstance(
      BehaviorSubject<Pair<String, QueryStates>> queryStatesSubject,
      SessionIdProvider sessionIdProvider, ScriptProvider scriptProvider,
      ConfigProvider configProvider, StateSynchroniser stateSynchroniser,
      LegacyStateSynchroniser legacyStateSynchroniser, EventProcessor eventProcessor,
      SegmentEventProcessor segmentEventProcessor, LookalikeDataProvider lookalikeDataProvider,
      ThirdPartyDataProcessor thirdPartyDataProcessor,
      ThirdPartyDataEventProcessor thirdPartyDataEventProcessor, EventDao eventDao,
      AliasPublisher aliasPublisher,
      NamedRepositoryAdapter<Pair<String, String>> stringPairRepositoryAdapter,
      NetworkConnectivityProvider networkConnectivityProvider, MetricTracker metricTracker,
      Logger logger, Scheduler scheduler, Provider<StateSyncEngine> stateSyncEngineProvider,
      DeviceArchitecture deviceArchitecture, StateMigrator stateMigrator,
      EngineRepositoryManager engineRepositoryManager) {
    // The only construction site in this factory: every manager it yields, whether through get or
    // through a direct call, is created here.
    return new StateSyncManager(queryStatesSubject, sessionIdProvider, scriptProvider, configProvider, stateSynchroniser, legacyStateSynchroniser, eventProcessor, segmentEventProcessor, lookalikeDataProvider, thirdPartyDataProcessor, thirdPartyDataEventProcessor, eventDao, aliasPublisher, stringPairRepositoryAdapter, networkConnectivityProvider, metricTracker, logger, scheduler, stateSyncEngineProvider, deviceArchitecture, stateMigrator, engineRepositoryManager);
  }
}
