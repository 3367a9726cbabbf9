/*
 * Hands out the Scheduler named for the engine. get() calls the StateSyncManagerModule object with
 * no arguments and rejects a null result. The class holds no fields, so create() returns one
 * shared instance instead of allocating a new one.
 */
package com.welredor.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;

import net.sydalor.android.clock.EngineSchedulerFactoryHolder;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StateSyncManagerModule_ProvideEngineScheduler$core_productionNormalReleaseFactory implements Factory<Scheduler> {
  @Override
  public Scheduler get() {
    return provideEngineScheduler$core_productionNormalRelease();
  }

  public static StateSyncManagerModule_ProvideEngineScheduler$core_productionNormalReleaseFactory create(
      ) {
    return EngineSchedulerFactoryHolder.INSTANCE;
  }

  public static Scheduler provideEngineScheduler$core_productionNormalRelease() {
    // A module that returns null here throws NullPointerException, so no missing scheduler is
    // injected.
    return Preconditions.checkNotNullFromProvides(StateSyncManagerModule.INSTANCE.provideEngineScheduler$core_productionNormalRelease());
  }
}
