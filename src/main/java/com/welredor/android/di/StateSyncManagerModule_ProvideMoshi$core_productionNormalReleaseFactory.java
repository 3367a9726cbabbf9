/*
 * Exposes the module's Moshi instance through a stateless factory. get() asks
 * StateSyncManagerModule for the Moshi and throws NullPointerException if it gets null.
 */
package com.welredor.android.di;

import com.squareup.moshi.Moshi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.sydalor.android.clock.MoshiFactoryHolder;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StateSyncManagerModule_ProvideMoshi$core_productionNormalReleaseFactory implements Factory<Moshi> {
  @Override
  public Moshi get() {
    return provideMoshi$core_productionNormalRelease();
  }

  // With no constructor arguments to capture, the single instance from MoshiFactoryHolder serves
  // every caller of create().
  public static StateSyncManagerModule_ProvideMoshi$core_productionNormalReleaseFactory create(
      ) {
    return MoshiFactoryHolder.INSTANCE;
  }

  public static Moshi provideMoshi$core_productionNormalRelease() {
    return Preconditions.checkNotNullFromProvides(StateSyncManagerModule.INSTANCE.provideMoshi$core_productionNormalRelease());
  }
}
