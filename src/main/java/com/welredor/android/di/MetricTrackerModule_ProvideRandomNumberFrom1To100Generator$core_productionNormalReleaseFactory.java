/*
 * Exposes the named Function0<Integer> binding from MetricTrackerModule. get delegates to the
 * static provide method, which obtains the function from the module's INSTANCE and rejects null.
 * create returns a factory stored in a static holder field. MetricTracker factories receive this
 * value through their randomNumberGeneratorProvider.
 */
package com.welredor.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlin.jvm.functions.Function0;

import net.sydalor.android.clock.RandomNumberGeneratorFactoryHolder;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class MetricTrackerModule_ProvideRandomNumberFrom1To100Generator$core_productionNormalReleaseFactory implements Factory<Function0<Integer>> {
  @Override
  public Function0<Integer> get() {
    return provideRandomNumberFrom1To100Generator$core_productionNormalRelease();
  }

  public static MetricTrackerModule_ProvideRandomNumberFrom1To100Generator$core_productionNormalReleaseFactory create(
      ) {
    return RandomNumberGeneratorFactoryHolder.instance;
  }

  public static Function0<Integer> provideRandomNumberFrom1To100Generator$core_productionNormalRelease(
      ) {
    // Only the function object is checked for null. The integers it yields when invoked are
    // produced by the module's function and are not examined here.
    return Preconditions.checkNotNullFromProvides(MetricTrackerModule.INSTANCE.provideRandomNumberFrom1To100Generator$core_productionNormalRelease());
  }
}
