/*
 * Provides the Scheduler bound under the segment-event name. It is taken from
 * StateSyncManagerModule with no inputs and checked for null. Because it has no state, the factory
 * is shared: create() returns the instance held in SegmentEventSchedulerFactoryHolder.
 */
package com.welredor.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;

import net.sydalor.android.clock.SegmentEventSchedulerFactoryHolder;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StateSyncManagerModule_ProvideSegmentEventScheduler$core_productionNormalReleaseFactory implements Factory<Scheduler> {
  // Each call reaches the module again, so whether the same Scheduler comes back depends on the
  // module and on the Singleton scope applied by the component.
  @Override
  public Scheduler get() {
    return provideSegmentEventScheduler$core_productionNormalRelease();
  }

  public static StateSyncManagerModule_ProvideSegmentEventScheduler$core_productionNormalReleaseFactory create(
      ) {
    return SegmentEventSchedulerFactoryHolder.INSTANCE;
  }

  public static Scheduler provideSegmentEventScheduler$core_productionNormalRelease() {
    return Preconditions.checkNotNullFromProvides(StateSyncManagerModule.INSTANCE.provideSegmentEventScheduler$core_productionNormalRelease());
  }
}
