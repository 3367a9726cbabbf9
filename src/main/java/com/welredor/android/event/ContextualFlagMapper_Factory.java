/*
 * Dagger factory that creates a ContextualFlagMapper with its no-argument constructor each time
 * get() is called, without caching the result.
 */
package com.welredor.android.event;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.sydalor.android.flow.FlagMapperHolder;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ContextualFlagMapper_Factory implements Factory<ContextualFlagMapper> {
  @Override
  public ContextualFlagMapper get() {
    return newInstance();
  }

  public static ContextualFlagMapper_Factory create() {
    // Hands back the shared factory stored in FlagMapperHolder instead of allocating a new one.
    return FlagMapperHolder.flagMapperFactory;
  }

  public static ContextualFlagMapper newInstance() {
    return new ContextualFlagMapper();
  }
}
