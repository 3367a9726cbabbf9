/*
 * Exposes the Logger binding of ConfigurationProviderModule to Dagger. get forwards to a static
 * method, which calls the module's INSTANCE and passes the result through a null check. create
 * returns a factory stored in a static holder field instead of building one.
 */
package com.welredor.android.di;

import com.welredor.android.logging.Logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.sydalor.android.clock.LoggerFactoryHolder;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ConfigurationProviderModule_ProvideLogger$core_productionNormalReleaseFactory implements Factory<Logger> {
  @Override
  public Logger get() {
    return provideLogger$core_productionNormalRelease();
  }

  public static ConfigurationProviderModule_ProvideLogger$core_productionNormalReleaseFactory create(
      ) {
    return LoggerFactoryHolder.instance;
  }

  public static Logger provideLogger$core_productionNormalRelease() {
    // checkNotNullFromProvides throws if the module returns null, so a null logger is never handed
    // to dependents. The module is reached through its singleton INSTANCE, not through an injected
    // module object.
    return Preconditions.checkNotNullFromProvides(ConfigurationProviderModule.INSTANCE.provideLogger$core_productionNormalRelease());
  }
}
