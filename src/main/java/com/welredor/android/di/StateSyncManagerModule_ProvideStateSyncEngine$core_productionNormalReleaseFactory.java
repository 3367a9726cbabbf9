/*
 * Builds the StateSyncEngine from StateSyncManagerModule using a CoreEngine, a
 * NativeStateSyncEngine and a CoreEngineAbTestGenerator. The two engines are passed to the module
 * as Provider objects rather than values, so the module decides whether and when to obtain either
 * one. The generator, by contrast, is resolved before the call. The scope and qualifier metadata
 * are empty, so this binding is unscoped and unqualified, and every request reaches get() and the
 * module again.
 */
package com.welredor.android.di;

import com.welredor.android.core.CoreEngine;
import com.welredor.android.engine.CoreEngineAbTestGenerator;
import com.welredor.android.engine.StateSyncEngine;
import com.welredor.android.rhinoengine.NativeStateSyncEngine;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StateSyncManagerModule_ProvideStateSyncEngine$core_productionNormalReleaseFactory implements Factory<StateSyncEngine> {
  // Never resolved in this class but handed through unchanged, so constructing the factory or
  // calling get() does not by itself create a CoreEngine.
  public final Provider<CoreEngine> coreEngineProvider;

  public final Provider<NativeStateSyncEngine> nativeStateSyncEngineProvider;

  public final Provider<CoreEngineAbTestGenerator> coreEngineAbTestGeneratorProvider;

  public StateSyncManagerModule_ProvideStateSyncEngine$core_productionNormalReleaseFactory(
      Provider<CoreEngine> coreEngineProvider,
      Provider<NativeStateSyncEngine> nativeStateSyncEngineProvider,
      Provider<CoreEngineAbTestGenerator> coreEngineAbTestGeneratorProvider) {
    this.coreEngineProvider = coreEngineProvider;
    this.nativeStateSyncEngineProvider = nativeStateSyncEngineProvider;
    this.coreEngineAbTestGeneratorProvider = coreEngineAbTestGeneratorProvider;
  }

  @Override
  public StateSyncEngine get() {
    // Only the generator is resolved here, once on every call, before the module runs.
    return provideStateSyncEngine$core_productionNormalRelease(coreEngineProvider, nativeStateSyncEngineProvider, coreEngineAbTestGeneratorProvider.get());
  }

  public static StateSyncManagerModule_ProvideStateSyncEngine$core_productionNormalReleaseFactory create(
      Provider<CoreEngine> coreEngineProvider,
      Provider<NativeStateSyncEngine> nativeStateSyncEngineProvider,
      Provider<CoreEngineAbTestGenerator> coreEngineAbTestGeneratorProvider) {
    return new StateSyncManagerModule_ProvideStateSyncEngine$core_productionNormalReleaseFactory(coreEngineProvider, nativeStateSyncEngineProvider, coreEngineAbTestGeneratorProvider);
  }

  public static StateSyncEngine provideStateSyncEngine$core_productionNormalRelease(
      Provider<CoreEngine> coreEngineProvider,
      Provider<NativeStateSyncEngine> nativeStateSyncEngineProvider,
      CoreEngineAbTestGenerator coreEngineAbTestGenerator) {
    // If the module returns a null StateSyncEngine, checkNotNullFromProvides throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(StateSyncManagerModule.INSTANCE.provideStateSyncEngine$core_productionNormalRelease(coreEngineProvider, nativeStateSyncEngineProvider, coreEngineAbTestGenerator));
  }
}
