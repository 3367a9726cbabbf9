/*
 * Builds MetricTrackerImpl by calling an instance method on a specific NetworkModule object with
 * thirteen dependencies. create stores the module and thirteen providers in a new factory. Each
 * get resolves every provider and passes the values, together with the module, to the static
 * provide method. That method forwards them to NetworkModule and rejects a null result. The
 * Observable is the RxJava type, and Pair and Function0 come from the Kotlin standard library.
 */
package com.welredor.android.di;

import com.welredor.android.common.NamedRepositoryAdapter;
import com.welredor.android.config.ConfigProvider;
import com.welredor.android.context.ClientContextProvider;
import com.welredor.android.device.DeviceArchitecture;
import com.welredor.android.engine.CoreEngineAbTestGenerator;
import com.welredor.android.errorreporting.ErrorReporter;
import com.welredor.android.event.db.EventDao;
import com.welredor.android.identify.UserIdProvider;
import com.welredor.android.metrics.MetricTrackerImpl;
import com.welredor.android.metrics.MetricUpdater;
import com.welredor.android.metrics.db.MetricDao;
import com.welredor.queryengine.queries.QueryStates;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Observable;

import java.util.Date;

import javax.inject.Provider;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class NetworkModule_ProvideMetricTrackerImpl$core_productionNormalReleaseFactory implements Factory<MetricTrackerImpl> {
  /**
   * Held as a concrete object rather than a Provider, because the provide method is an instance
   * method of this particular module.
   */
  public final NetworkModule networkModule;

  /**
   * Supplies the stream of QueryStates rather than a single value. Whatever the tracker does with
   * emissions is decided in NetworkModule's method and beyond.
   */
  public final Provider<Observable<QueryStates>> queryStatesProvider;

  public final Provider<ConfigProvider> configProvider;

  public final Provider<UserIdProvider> userIdProvider;

  /**
   * The adapter's element type is a String paired with an Integer. The tracker receives the
   * adapter itself, not a snapshot of its contents.
   */
  public final Provider<NamedRepositoryAdapter<Pair<String, Integer>>> namedRepositoryAdapterProvider;

  public final Provider<EventDao> eventDaoProvider;

  public final Provider<MetricDao> metricDaoProvider;

  public final Provider<ClientContextProvider> clientContextProvider;

  public final Provider<ErrorReporter> errorReporterProvider;

  public final Provider<MetricUpdater> metricUpdaterProvider;

  /**
   * Delivers a function rather than a number, so a fresh value can be drawn each time the tracker
   * invokes it.
   */
  public final Provider<Function0<Integer>> randomNumberGeneratorProvider;

  /**
   * Delivers a function rather than a fixed Date, so the current date is read when invoked, not
   * when the tracker is built.
   */
  public final Provider<Function0<Date>> currentDateProvider;

  public final Provider<CoreEngineAbTestGenerator> abTestGeneratorProvider;

  public final Provider<DeviceArchitecture> deviceArchitectureProvider;

  /**
   * The parameter order here must match create and the field assignments below. Several parameters
   * share similar Provider types, so a reordering could still compile against a compatible type
   * and silently wire the wrong dependency.
   */
  public NetworkModule_ProvideMetricTrackerImpl$core_productionNormalReleaseFactory(
      NetworkModule networkModule,
      Provider<Observable<QueryStates>> queryStatesProvider,
      Provider<ConfigProvider> configProvider, Provider<UserIdProvider> userIdProvider,
      Provider<NamedRepositoryAdapter<Pair<String, Integer>>> namedRepositoryAdapterProvider,
      Provider<EventDao> eventDaoProvider, Provider<MetricDao> metricDaoProvider,
      Provider<ClientContextProvider> clientContextProvider,
      Provider<ErrorReporter> errorReporterProvider, Provider<MetricUpdater> metricUpdaterProvider,
      Provider<Function0<Integer>> randomNumberGeneratorProvider,
      Provider<Function0<Date>> currentDateProvider,
      Provider<CoreEngineAbTestGenerator> abTestGeneratorProvider,
      Provider<DeviceArchitecture> deviceArchitectureProvider) {
    this.networkModule = networkModule;
    this.queryStatesProvider = queryStatesProvider;
    this.configProvider = configProvider;
    this.userIdProvider = userIdProvider;
    this.namedRepositoryAdapterProvider = namedRepositoryAdapterProvider;
    this.eventDaoProvider = eventDaoProvider;
    this.metricDaoProvider = metricDaoProvider;
    this.clientContextProvider = clientContextProvider;
    this.errorReporterProvider = errorReporterProvider;
    this.metricUpdaterProvider = metricUpdaterProvider;
    this.randomNumberGeneratorProvider = randomNumberGeneratorProvider;
    this.currentDateProvider = currentDateProvider;
    this.abTestGeneratorProvider = abTestGeneratorProvider;
    this.deviceArchitectureProvider = deviceArchitectureProvider;
  }

  @Override
  public MetricTrackerImpl get() {
    // Java evaluates these arguments left to right, so the providers are queried in field order.
    // If one throws, the later providers are never asked and no tracker is built. A new tracker
    // results from every call unless NetworkModule returns a cached one.
    return provideMetricTrackerImpl$core_productionNormalRelease(networkModule, queryStatesProvider.get(), configProvider.get(), userIdProvider.get(), namedRepositoryAdapterProvider.get(), eventDaoProvider.get(), metricDaoProvider.get(), clientContextProvider.get(), errorReporterProvider.get(), metricUpdaterProvider.get(), randomNumberGeneratorProvider.get(), currentDateProvider.get(), abTestGeneratorProvider.get(), deviceArchitectureProvider.get());
  }

  /**
   * Thirteen providers plus the module, in the same order as the constructor. No argument is
   * checked here, so a null provider only fails when get dereferences it.
   */
  public static NetworkModule_ProvideMetricTrackerImpl$core_productionNormalReleaseFactory create(
      NetworkModule networkModule, Provider<Observable<QueryStates>> queryStatesProvider,
      Provider<ConfigProvider> configProvider, Provider<UserIdProvider> userIdProvider,
      Provider<NamedRepositoryAdapter<Pair<String, Integer>>> namedRepositoryAdapterProvider,
      Provider<EventDao> eventDaoProvider, Provider<MetricDao> metricDaoProvider,
      Provider<ClientContextProvider> clientContextProvider,
      Provider<ErrorReporter> errorReporterProvider, Provider<MetricUpdater> metricUpdaterProvider,
      Provider<Function0<Integer>> randomNumberGeneratorProvider,
      Provider<Function0<Date>> currentDateProvider,
      Provider<CoreEngineAbTestGenerator> abTestGeneratorProvider,
      Provider<DeviceArchitecture> deviceArchitectureProvider) {
    return new NetworkModule_ProvideMetricTrackerImpl$core_productionNormalReleaseFactory(networkModule, queryStatesProvider, configProvider, userIdProvider, namedRepositoryAdapterProvider, eventDaoProvider, metricDaoProvider, clientContextProvider, errorReporterProvider, metricUpdaterProvider, randomNumberGeneratorProvider, currentDateProvider, abTestGeneratorProvider, deviceArchitectureProvider);
  }

  public static MetricTrackerImpl provideMetricTrackerImpl$core_productionNormalRelease(
      NetworkModule instance, Observable<QueryStates> queryStates, ConfigProvider configProvider,
      UserIdProvider userIdProvider,
      NamedRepositoryAdapter<Pair<String, Integer>> namedRepositoryAdapter, EventDao eventDao,
      MetricDao metricDao, ClientContextProvider clientContextProvider,
      ErrorReporter errorReporter, MetricUpdater metricUpdater,
      Function0<Integer> randomNumberGenerator, Function0<Date> currentDate,
      CoreEngineAbTestGenerator abTestGenerator, DeviceArchitecture deviceArchitecture) {
    // Every argument is passed positionally to NetworkModule's method. checkNotNullFromProvides
    // throws if that method returns null, so consumers never receive a null tracker.
    return Preconditions.checkNotNullFromProvides(instance.provideMetricTrackerImpl$core_productionNormalRelease(queryStates, configProvider, userIdProvider, namedRepositoryAdapter, eventDao, metricDao, clientContextProvider, errorReporter, metricUpdater, randomNumberGenerator, currentDate, abTestGenerator, deviceArchitecture));
  }
}
