/*
 * Exposes the named IO CoroutineScope from CoroutinesModule. get forwards to the static provide
 * method, which fetches the scope from the module's INSTANCE and fails on null. create returns a
 * factory held in a static field of a holder class.
 */
package com.welredor.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineScope;

import net.sydalor.android.clock.IoCoroutineScopeFactoryHolder;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class CoroutinesModule_ProvideIoCoroutineScope$core_productionNormalReleaseFactory implements Factory<CoroutineScope> {
  @Override
  public CoroutineScope get() {
    return provideIoCoroutineScope$core_productionNormalRelease();
  }

  public static CoroutinesModule_ProvideIoCoroutineScope$core_productionNormalReleaseFactory create(
      ) {
    return IoCoroutineScopeFactoryHolder.instance;
  }

  public static CoroutineScope provideIoCoroutineScope$core_productionNormalRelease() {
    // checkNotNullFromProvides makes a null scope from the module fail here, at injection time,
    // instead of later at first use.
    return Preconditions.checkNotNullFromProvides(CoroutinesModule.INSTANCE.provideIoCoroutineScope$core_productionNormalRelease());
  }
}
