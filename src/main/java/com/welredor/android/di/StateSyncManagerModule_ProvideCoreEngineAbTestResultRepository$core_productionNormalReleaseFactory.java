/*
 * Builds the Boolean-valued NamedRepositoryAdapter binding. Each get() takes one
 * RepositoryAdapterFactory from its provider and passes it to StateSyncManagerModule.INSTANCE,
 * then returns the module's adapter after a non-null check. Nothing is cached here, so a second
 * get() calls the module again; sharing one instance relies on the Singleton scope recorded on the
 * class.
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
public final class StateSyncManagerModule_ProvideCoreEngineAbTestResultRepository$core_productionNormalReleaseFactory implements Factory<NamedRepositoryAdapter<Boolean>> {
  public final Provider<RepositoryAdapterFactory> repositoryAdapterFactoryProvider;

  public StateSyncManagerModule_ProvideCoreEngineAbTestResultRepository$core_productionNormalReleaseFactory(
      Provider<RepositoryAdapterFactory> repositoryAdapterFactoryProvider) {
    this.repositoryAdapterFactoryProvider = repositoryAdapterFactoryProvider;
  }

  @Override
  public NamedRepositoryAdapter<Boolean> get() {
    return provideCoreEngineAbTestResultRepository$core_productionNormalRelease(repositoryAdapterFactoryProvider.get());
  }

  // Static creation point that only wraps the provider; nothing is resolved until get() runs.
  public static StateSyncManagerModule_ProvideCoreEngineAbTestResultRepository$core_productionNormalReleaseFactory create(
      Provider<RepositoryAdapterFactory> repositoryAdapterFactoryProvider) {
    return new StateSyncManagerModule_ProvideCoreEngineAbTestResultRepository$core_productionNormalReleaseFactory(repositoryAdapterFactoryProvider);
  }

  // Callable without a factory instance when a RepositoryAdapterFactory is already at hand; a null
  // from the module raises NullPointerException here.
  public static NamedRepositoryAdapter<Boolean> provideCoreEngineAbTestResultRepository$core_productionNormalRelease(
      RepositoryAdapterFactory repositoryAdapterFactory) {
    return Preconditions.checkNotNullFromProvides(StateSyncManagerModule.INSTANCE.provideCoreEngineAbTestResultRepository$core_productionNormalRelease(repositoryAdapterFactory));
  }
}
