/*
 * Supplies NoOpClmProvider objects to Dagger. get and newInstance construct a new provider with no
 * arguments on every call. create returns a factory kept in a static holder field instead of a new
 * one.
 */
package com.welredor.android.classificationmodels;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.sydalor.android.classificationmodels.NoOpClmProviderFactoryHolder;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NoOpClmProvider_Factory implements Factory<NoOpClmProvider> {
  @Override
  public NoOpClmProvider get() {
    return newInstance();
  }

  public static NoOpClmProvider_Factory create() {
    return NoOpClmProviderFactoryHolder.instance;
  }

  public static NoOpClmProvider newInstance() {
    return new NoOpClmProvider();
  }
}
