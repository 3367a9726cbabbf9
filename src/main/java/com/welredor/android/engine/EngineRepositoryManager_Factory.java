/*
 * Builds EngineRepositoryManager objects for Dagger from two providers of named repository
 * adapters, one typed for string-keyed ExportedUserState pairs and one for string-keyed
 * QueryStates pairs. create stores the providers, get resolves both on each call, and newInstance
 * passes them to the constructor in that order.
 */
package com.welredor.android.engine;

import com.welredor.android.common.NamedRepositoryAdapter;
import com.welredor.android.core.ExportedUserState;
import com.welredor.queryengine.queries.QueryStates;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlin.Pair;

/**
 * Singleton scope is only recorded here. This factory builds a new manager on every get, and
 * keeping a single manager is left to the component.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EngineRepositoryManager_Factory implements Factory<EngineRepositoryManager> {
  public final Provider<NamedRepositoryAdapter<Pair<String, ExportedUserState>>> exportedUserStateAdapterProvider;

  public final Provider<NamedRepositoryAdapter<Pair<String, QueryStates>>> queryStatesAdapterProvider;

  public EngineRepositoryManager_Factory(
      Provider<NamedRepositoryAdapter<Pair<String, ExportedUserState>>> exportedUserStateAdapterProvider,
      Provider<NamedRepositoryAdapter<Pair<String, QueryStates>>> queryStatesAdapterProvider) {
    this.exportedUserStateAdapterProvider = exportedUserStateAdapterProvider;
    this.queryStatesAdapterProvider = queryStatesAdapterProvider;
  }

  @Override
  public EngineRepositoryManager get() {
    // The user-state adapter is resolved before the query-state adapter. The two differ only in
    // their type argument, so passing them in the wrong order would be rejected at compile time.
    return newInstance(exportedUserStateAdapterProvider.get(), queryStatesAdapterProvider.get());
  }

  public static EngineRepositoryManager_Factory create(
      Provider<NamedRepositoryAdapter<Pair<String, ExportedUserState>>> exportedUserStateAdapterProvider,
      Provider<NamedRepositoryAdapter<Pair<String, QueryStates>>> queryStatesAdapterProvider) {
    return new EngineRepositoryManager_Factory(exportedUserStateAdapterProvider, queryStatesAdapterProvider);
  }

  public static EngineRepositoryManager newInstance(
      NamedRepositoryAdapter<Pair<String, ExportedUserState>> exportedUserStateAdapter,
      NamedRepositoryAdapter<Pair<String, QueryStates>> queryStatesAdapter) {
    return new EngineRepositoryManager(exportedUserStateAdapter, queryStatesAdapter);
  }
}
