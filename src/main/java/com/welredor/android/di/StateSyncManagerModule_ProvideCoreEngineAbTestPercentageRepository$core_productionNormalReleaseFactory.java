/*
 * Supplies a NamedRepositoryAdapter of Integer to the injection graph. get() pulls a
 * RepositoryAdapterFactory from the held provider and hands it to the StateSyncManagerModule
 * singleton, and the result is checked for null before it is returned. The scope and qualifier
 * annotations record a Singleton scope and a Named qualifier for the component to apply; this
 * class keeps no result between calls.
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
public final class StateSyncManagerModule_ProvideCoreEngineAbTestPercentageRepository$core_productionNormalReleaseFactory implements Factory<NamedRepositoryAdapter<Integer>> {
  // Resolved afresh on every get(), so the provider's own scoping decides whether the same
  // RepositoryAdapterFactory is reused.
  public final Provider<RepositoryAdapterFactory> repositoryAdapterFactoryProvider;

  public StateSyncManagerModule_ProvideCoreEngineAbTestPercentageRepository$core_productionNormalReleaseFactory(
      Provider<RepositoryAdapterFactory> repositoryAdapterFactoryProvider) {
    this.repositoryAdapterFactoryProvider = repositoryAdapterFactoryProvider;
  }

  @Override
  public NamedRepositoryAdapter<Integer> get() {
    return provideCoreEngineAbTestPercentageRepository$core_productionNormalRelease(repositoryAdapterFactoryProvider.get());
  }

  public static StateSyncManagerModule_ProvideCoreEngineAbTestPercentageRepository$core_productionNormalReleaseFactory create(
      Provider<RepositoryAdapterFactory> repositoryAdapterFactoryProvider) {
    return new StateSyncManagerModule_ProvideCoreEngineAbTestPercentageRepository$core_productionNormalReleaseFactory(repositoryAdapterFactoryProvider);
  }

  public static NamedRepositoryAdapter<Integer> provideCoreEngineAbTestPercentageRepository$core_productionNormalRelease(
      RepositoryAdapterFactory repositoryAdapterFactory) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive a null adapter.
    return Preconditions.checkNotNullFromProvides(StateSyncManagerModule.INSTANCE.provideCoreEngineAbTestPercentageRepository$core_productionNormalRelease(repositoryAdapterFactory));
  }
}
