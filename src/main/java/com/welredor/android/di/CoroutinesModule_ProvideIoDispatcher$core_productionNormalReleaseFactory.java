/*
 * Exposes the named IO CoroutineDispatcher supplied by CoroutinesModule. get delegates to the
 * static provide method, which reads the dispatcher from the module's INSTANCE and rejects null.
 * create returns a factory taken from a static holder field.
 */
package com.welredor.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

import net.sydalor.android.clock.IoDispatcherFactoryHolder;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class CoroutinesModule_ProvideIoDispatcher$core_productionNormalReleaseFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideIoDispatcher$core_productionNormalRelease();
  }

  public static CoroutinesModule_ProvideIoDispatcher$core_productionNormalReleaseFactory create(
      ) {
    return IoDispatcherFactoryHolder.instance;
  }

  public static CoroutineDispatcher provideIoDispatcher$core_productionNormalRelease() {
    // The dispatcher is returned as the module gives it. The only added behaviour is the exception
    // thrown when the module yields null.
    return Preconditions.checkNotNullFromProvides(CoroutinesModule.INSTANCE.provideIoDispatcher$core_productionNormalRelease());
  }
}
