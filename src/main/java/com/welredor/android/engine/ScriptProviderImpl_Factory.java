/*
 * Supplies ScriptProviderImpl objects through a factory with no dependencies, so get simply
 * constructs a new one on each call.
 */
package com.welredor.android.engine;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.sydalor.android.permutiveengine.ScriptProviderHolder;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScriptProviderImpl_Factory implements Factory<ScriptProviderImpl> {
  @Override
  public ScriptProviderImpl get() {
    return newInstance();
  }

  public static ScriptProviderImpl_Factory create() {
    // No new factory is made here; the one held in ScriptProviderHolder.INSTANCE is returned,
    // which works because this factory has no fields.
    return ScriptProviderHolder.INSTANCE;
  }

  public static ScriptProviderImpl newInstance() {
    return new ScriptProviderImpl();
  }
}
