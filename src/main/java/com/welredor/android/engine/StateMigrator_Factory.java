/*
 * Builds StateMigrator objects for Dagger from three providers: the user-state adapter, the
 * query-state adapter and a Logger. Each get resolves all three and passes them through
 * newInstance to the constructor. Nothing is cached here, so whether one migrator is shared
 * depends on the Singleton scope the component applies.
 */
package com.welredor.android.engine;

import com.welredor.android.common.NamedRepositoryAdapter;
import com.welredor.android.core.ExportedUserState;
import com.welredor.android.logging.Logger;
import com.welredor.queryengine.queries.QueryStates;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlin.Pair;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StateMigrator_Factory implements Factory<StateMigrator> {
  public final Provider<NamedRepositoryAdapter<Pair<String, ExportedUserState>>> exportedUserStateAdapterProvider;

  public final Provider<NamedRepositoryAdapter<Pair<String, QueryStates>>> queryStatesAdapterProvider;

  public final Provider<Logger> loggerProvider;

  public StateMigrator_Factory(
      Provider<NamedRepositoryAdapter<Pair<String, ExportedUserState>>> exportedUserStateAdapterProvider,
      Provider<NamedRepositoryAdapter<Pair<String, QueryStates>>> queryStatesAdapterProvider,
      Provider<Logger> loggerProvider) {
    this.exportedUserStateAdapterProvider = exportedUserStateAdapterProvider;
    this.queryStatesAdapterProvider = queryStatesAdapterProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public StateMigrator get() {
    // The arguments follow the constructor order of user-state adapter, query-state adapter, then
    // logger. A provider that throws stops the call before any migrator exists.
    return newInstance(exportedUserStateAdapterProvider.get(), queryStatesAdapterProvider.get(), loggerProvider.get());
  }

  public static StateMigrator_Factory create(
      Provider<NamedRepositoryAdapter<Pair<String, ExportedUserState>>> exportedUserStateAdapterProvider,
      Provider<NamedRepositoryAdapter<Pair<String, QueryStates>>> queryStatesAdapterProvider,
      Provider<Logger> loggerProvider) {
    return new StateMigrator_Factory(exportedUserStateAdapterProvider, queryStatesAdapterProvider, loggerProvider);
  }

  // Lets callers that already hold the two adapters and a logger build a migrator without
  // Providers. It is also the only place that calls the StateMigrator constructor.
  public static StateMigrator newInstance(
      NamedRepositoryAdapter<Pair<String, ExportedUserState>> exportedUserStateAdapter,
      NamedRepositoryAdapter<Pair<String, QueryStates>> queryStatesAdapter, Logger logger) {
    return new StateMigrator(exportedUserStateAdapter, queryStatesAdapter, logger);
  }
}
