/*
 * Supplies ActivationSegmentsMapper objects to Dagger. get and newInstance each build a fresh
 * mapper that needs no dependencies. create returns a factory object read from a static holder
 * field rather than constructing one.
 */
package com.welredor.android.activations;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.sydalor.android.activations.ActivationSegmentsMapperFactoryHolder;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ActivationSegmentsMapper_Factory implements Factory<ActivationSegmentsMapper> {
  @Override
  public ActivationSegmentsMapper get() {
    return newInstance();
  }

  public static ActivationSegmentsMapper_Factory create() {
    // No factory is constructed here. The caller receives whatever object the holder's static
    // field refers to when this runs.
    return ActivationSegmentsMapperFactoryHolder.instance;
  }

  public static ActivationSegmentsMapper newInstance() {
    return new ActivationSegmentsMapper();
  }
}
