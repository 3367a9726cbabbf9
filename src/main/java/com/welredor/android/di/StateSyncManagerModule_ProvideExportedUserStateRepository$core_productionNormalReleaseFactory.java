/*
 * Supplies a NamedRepositoryAdapter whose values are pairs of a String and an ExportedUserState.
 * get() draws a RepositoryAdapterFactory from the stored provider, and the static provide method
 * forwards it to StateSyncManagerModule.INSTANCE. The adapter that comes back is checked for null.
 * The metadata marks the binding as Singleton-scoped and Named-qualified, while the factory itself
 * asks the module again on every call.
 */
package com.welredor.android.di;

import com.welredor.android.common.NamedRepositoryAdapter;
import com.welredor.android.common.RepositoryAdapterFactory;
import com.welredor.android.core.ExportedUserState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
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
public final class StateSyncManagerModule_ProvideExportedUserStateRepository$core_productionNormalReleaseFactory implements Factory<NamedRepositoryAdapter<Pair<String, ExportedUserState>>> {
  // This is the only input the module receives; the Pair's String and ExportedUserState types come
  // from the module's return type, not from anything passed in.
  public final Provider<RepositoryAdapterFactory> repositoryAdapterFactoryProvider;

  public StateSyncManagerModule_ProvideExportedUserStateRepository$core_productionNormalReleaseFactory(
      Provider<RepositoryAdapterFactory> repositoryAdapterFactoryProvider) {
    this.repositoryAdapterFactoryProvider = repositoryAdapterFactoryProvider;
  }

  @Override
  public NamedRepositoryAdapter<Pair<String, ExportedUserState>> get() {
    return provideExportedUserStateRepository$core_productionNormalRelease(repositoryAdapterFactoryProvider.get());
  }

  public static StateSyncManagerModule_ProvideExportedUserStateRepository$core_productionNormalReleaseFactory create(
      Provider<RepositoryAdapterFactory> repositoryAdapterFactoryProvider) {
    return new StateSyncManagerModule_ProvideExportedUserStateRepository$core_productionNormalReleaseFactory(repositoryAdapterFactoryProvider);
  }

  // Static so it can be called directly with an already resolved factory, without the Provider
  // indirection.
  public static NamedRepositoryAdapter<Pair<String, ExportedUserState>> provideExportedUserStateRepository$core_productionNormalRelease(
      RepositoryAdapterFactory repositoryAdapterFactory) {
    return Preconditions.checkNotNullFromProvides(StateSyncManagerModule.INSTANCE.provideExportedUserStateRepository$core_productionNormalRelease(repositoryAdapterFactory));
  }
}
