/*
 * Supplies NoOpDebugAction objects with no dependencies. get and newInstance construct a new
 * object per call, and create returns a factory taken from a static holder field.
 */
package com.welredor.android.debug;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NoOpDebugAction_Factory implements Factory<NoOpDebugAction> {
  @Override
  public NoOpDebugAction get() {
    return newInstance();
  }

  public static NoOpDebugAction_Factory create() {
    // The holder is named by its fully qualified class name rather than through an import.
    return net.sydalor.android.debug.NoOpDebugActionFactoryHolder.instance;
  }

  public static NoOpDebugAction newInstance() {
    return new NoOpDebugAction();
  }
}
