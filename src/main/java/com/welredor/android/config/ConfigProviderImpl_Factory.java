/*
 * Supplies ConfigProviderImpl objects with no dependencies. get delegates to newInstance, which
 * constructs a new object on every call. create reads its factory from a static field. The
 * singleton scope metadata describes the binding, while this class itself does no caching.
 */
package com.welredor.android.config;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.sydalor.android.welredor2.ConfigProviderFactories;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ConfigProviderImpl_Factory implements Factory<ConfigProviderImpl> {
  @Override
  public ConfigProviderImpl get() {
    // Any single-instance behaviour has to come from whatever wraps this factory, because this
    // call always builds a new object.
    return newInstance();
  }

  public static ConfigProviderImpl_Factory create() {
    return ConfigProviderFactories.factory;
  }

  public static ConfigProviderImpl newInstance() {
    return new ConfigProviderImpl();
  }
}
