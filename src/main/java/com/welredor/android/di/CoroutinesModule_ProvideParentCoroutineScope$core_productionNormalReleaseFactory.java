/*
 * Exposes the named parent CoroutineScope produced by CoroutinesModule. get calls the static
 * provide method, which asks the module's INSTANCE for the scope and passes it through a null
 * check. create returns a factory read from a static holder field.
 */
package com.welredor.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineScope;

import net.sydalor.android.clock.ParentCoroutineScopeFactoryHolder;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class CoroutinesModule_ProvideParentCoroutineScope$core_productionNormalReleaseFactory implements Factory<CoroutineScope> {
  @Override
  public CoroutineScope get() {
    return provideParentCoroutineScope$core_productionNormalRelease();
  }

  public static CoroutinesModule_ProvideParentCoroutineScope$core_productionNormalReleaseFactory create(
      ) {
    return ParentCoroutineScopeFactoryHolder.instance;
  }

  public static CoroutineScope provideParentCoroutineScope$core_productionNormalRelease() {
    // A null result from the module throws here. Otherwise the scope goes straight to the caller,
    // and each call consults the module again.
    return Preconditions.checkNotNullFromProvides(CoroutinesModule.INSTANCE.provideParentCoroutineScope$core_productionNormalRelease());
  }
}
