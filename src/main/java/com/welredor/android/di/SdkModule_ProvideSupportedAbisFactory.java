/*
 * Exposes the String array that a given SdkModule instance returns from provideSupportedAbis,
 * under a @Named qualifier. create stores the module in a new factory. get calls the static
 * provide method, which asks that module for the array and rejects null.
 */
package com.welredor.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class SdkModule_ProvideSupportedAbisFactory implements Factory<String[]> {
  public final SdkModule sdkModule;

  public SdkModule_ProvideSupportedAbisFactory(SdkModule sdkModule) {
    this.sdkModule = sdkModule;
  }

  @Override
  public String[] get() {
    // Each call asks the module again, so repeated gets see whatever array the module returns at
    // that moment.
    return provideSupportedAbis(sdkModule);
  }

  public static SdkModule_ProvideSupportedAbisFactory create(SdkModule sdkModule) {
    return new SdkModule_ProvideSupportedAbisFactory(sdkModule);
  }

  public static String[] provideSupportedAbis(SdkModule instance) {
    // Only a null array is rejected. An empty array, or one with null elements, passes through
    // unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideSupportedAbis());
  }
}
