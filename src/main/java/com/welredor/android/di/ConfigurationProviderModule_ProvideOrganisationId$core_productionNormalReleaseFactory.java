/*
 * Exposes the organisation id String from ConfigurationProviderModule under a @Named qualifier.
 * get delegates to a static method, which asks the module's INSTANCE for the value and rejects
 * null. create hands back a factory stored in a static holder field.
 */
package com.welredor.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.sydalor.android.clock.OrganisationIdFactoryHolder;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ConfigurationProviderModule_ProvideOrganisationId$core_productionNormalReleaseFactory implements Factory<String> {
  @Override
  public String get() {
    return provideOrganisationId$core_productionNormalRelease();
  }

  public static ConfigurationProviderModule_ProvideOrganisationId$core_productionNormalReleaseFactory create(
      ) {
    return OrganisationIdFactoryHolder.instance;
  }

  public static String provideOrganisationId$core_productionNormalRelease() {
    // A null id from the module causes an exception here rather than reaching consumers. An empty
    // string passes the check unchanged.
    return Preconditions.checkNotNullFromProvides(ConfigurationProviderModule.INSTANCE.provideOrganisationId$core_productionNormalRelease());
  }
}
