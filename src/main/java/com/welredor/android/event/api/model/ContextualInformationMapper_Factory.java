/*
 * Supplies ContextualInformationMapper instances to Dagger: get() delegates to newInstance(),
 * which calls the no-argument constructor, so every request yields a fresh, unscoped object.
 */
package com.welredor.android.event.api.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.sydalor.android.mapping.ContextualInformationMapperHolder;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ContextualInformationMapper_Factory implements Factory<ContextualInformationMapper> {
  @Override
  public ContextualInformationMapper get() {
    return newInstance();
  }

  public static ContextualInformationMapper_Factory create() {
    // No new factory is built here; callers receive the one instance kept in
    // ContextualInformationMapperHolder.
    return ContextualInformationMapperHolder.factory;
  }

  public static ContextualInformationMapper newInstance() {
    return new ContextualInformationMapper();
  }
}
