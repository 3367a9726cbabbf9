/*
 * Builds CoreEngine objects for Dagger from three providers, for Moshi, EngineTracker and
 * SdkCoreClientAdapter. create stores the providers in a new factory. Each get asks all three
 * providers for a value and passes the results to newInstance. newInstance can also be called
 * directly with ready-made arguments, bypassing the providers.
 */
package com.welredor.android.core;

import com.welredor.android.engine.EngineTracker;
import com.squareup.moshi.Moshi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class CoreEngine_Factory implements Factory<CoreEngine> {
  public final Provider<Moshi> moshiProvider;

  public final Provider<EngineTracker> engineTrackerProvider;

  public final Provider<SdkCoreClientAdapter> sdkCoreClientAdapterProvider;

  public CoreEngine_Factory(Provider<Moshi> moshiProvider,
      Provider<EngineTracker> engineTrackerProvider,
      Provider<SdkCoreClientAdapter> sdkCoreClientAdapterProvider) {
    this.moshiProvider = moshiProvider;
    this.engineTrackerProvider = engineTrackerProvider;
    this.sdkCoreClientAdapterProvider = sdkCoreClientAdapterProvider;
  }

  @Override
  public CoreEngine get() {
    // The providers are queried afresh on every call, in argument order. Whether the engine
    // receives shared or newly made dependencies depends entirely on the providers supplied to
    // create.
    return newInstance(moshiProvider.get(), engineTrackerProvider.get(), sdkCoreClientAdapterProvider.get());
  }

  public static CoreEngine_Factory create(Provider<Moshi> moshiProvider,
      Provider<EngineTracker> engineTrackerProvider,
      Provider<SdkCoreClientAdapter> sdkCoreClientAdapterProvider) {
    return new CoreEngine_Factory(moshiProvider, engineTrackerProvider, sdkCoreClientAdapterProvider);
  }

  public static CoreEngine newInstance(Moshi moshi, @Nullable EngineTracker engineTracker,
      SdkCoreClientAdapter sdkCoreClientAdapter) {
    return new CoreEngine(moshi, engineTracker, sdkCoreClientAdapter);
  }
}
