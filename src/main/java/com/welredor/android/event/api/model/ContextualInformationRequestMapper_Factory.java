/*
 * Provides ContextualInformationRequestMapper objects for injection; since the mapper takes no
 * dependencies, get() and the static newInstance() both produce a fresh object and neither keeps a
 * reference to it.
 */
package com.welredor.android.event.api.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.sydalor.android.mapping.ContextualInformationRequestMapperHolder;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ContextualInformationRequestMapper_Factory implements Factory<ContextualInformationRequestMapper> {
  @Override
  public ContextualInformationRequestMapper get() {
    return newInstance();
  }

  public static ContextualInformationRequestMapper_Factory create() {
    // Returns the factory stored in ContextualInformationRequestMapperHolder, so repeated create()
    // calls share that one object.
    return ContextualInformationRequestMapperHolder.factory;
  }

  public static ContextualInformationRequestMapper newInstance() {
    return new ContextualInformationRequestMapper();
  }
}
