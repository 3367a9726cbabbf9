/*
 * Provides the String-typed NamedRepositoryAdapter. The factory stores a provider of
 * RepositoryAdapterFactory, and get() resolves it and forwards the value to the matching method on
 * the StateSyncManagerModule object. The module's return value must pass a null check before it
 * leaves, so a module that returns null fails with an exception at injection time instead of
 * leaving a null to be found later.
 */
package com.welredor.android.di;

import com.welredor.android.common.NamedRepositoryAdapter;
import com.welredor.android.common.RepositoryAdapterFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StateSyncManagerModule_ProvideCoreEngineAbTestVersionRepository$core_productionNormalReleaseFactory implements Factory<NamedRepositoryAdapter<String>> {
  // Set once by the constructor and read only in get(), where a fresh RepositoryAdapterFactory
  // lookup happens on each call.
  public final Provider<RepositoryAdapterFactory> repositoryAdapterFactoryProvider;

  public StateSyncManagerModule_ProvideCoreEngineAbTestVersionRepository$core_productionNormalReleaseFactory(
      Provider<RepositoryAdapterFactory> repositoryAdapterFactoryProvider) {
    this.repositoryAdapterFactoryProvider = repositoryAdapterFactoryProvider;
  }

  // Resolving the dependency here rather than in the constructor defers the
  // RepositoryAdapterFactory lookup until an adapter is actually requested.
  @Override
  public NamedRepositoryAdapter<String> get() {
    return provideCoreEngineAbTestVersionRepository$core_productionNormalRelease(repositoryAdapterFactoryProvider.get());
  }

  public static StateSyncManagerModule_ProvideCoreEngineAbTestVersionRepository$core_productionNormalReleaseFactory create(
      Provider<RepositoryAdapterFactory> repositoryAdapterFactoryProvider) {
    return new StateSyncManagerModule_ProvideCoreEngineAbTestVersionRepository$core_productionNormalReleaseFactory(repositoryAdapterFactoryProvider);
  }

  public static NamedRepositoryAdapter<String> provideCoreEngineAbTestVersionRepository$core_productionNormalRelease(
      RepositoryAdapterFactory repositoryAdapterFactory) {
    return Preconditions.checkNotNullFromProvides(StateSyncManagerModule.INSTANCE.provideCoreEngineAbTestVersionRepository$core_productionNormalRelease(repositoryAdapterFactory));
  }
}
