/*
 * Exposes the named background CoroutineScope produced by CoroutinesModule. get calls the static
 * provide method, which asks the module's INSTANCE for the scope and rejects null. create returns
 * a factory kept in a static holder field rather than allocating one.
 */
package com.welredor.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineScope;

import net.sydalor.android.clock.BackgroundCoroutineScopeFactoryHolder;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class CoroutinesModule_ProvideBackgroundCoroutineScope$core_productionNormalReleaseFactory implements Factory<CoroutineScope> {
  @Override
  public CoroutineScope get() {
    return provideBackgroundCoroutineScope$core_productionNormalRelease();
  }

  public static CoroutinesModule_ProvideBackgroundCoroutineScope$core_productionNormalReleaseFactory create(
      ) {
    return BackgroundCoroutineScopeFactoryHolder.instance;
  }

  public static CoroutineScope provideBackgroundCoroutineScope$core_productionNormalRelease() {
    // Each call asks the module again. Whether the same scope is returned every time depends on
    // the module, with the singleton scope metadata describing the binding only. A null result
    // throws.
    return Preconditions.checkNotNullFromProvides(CoroutinesModule.INSTANCE.provideBackgroundCoroutineScope$core_productionNormalRelease());
  }
}
