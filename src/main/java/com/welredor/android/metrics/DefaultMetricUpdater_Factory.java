/*
 * Factory that lets Dagger create DefaultMetricUpdater objects; each get() call constructs a new
 * updater through newInstance(), and create() returns the factory held in MetricsModule rather
 * than a new one.
 */
package com.welredor.android.metrics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.sydalor.android.metrics.MetricsModule;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DefaultMetricUpdater_Factory implements Factory<DefaultMetricUpdater> {
  @Override
  public DefaultMetricUpdater get() {
    return newInstance();
  }

  public static DefaultMetricUpdater_Factory create() {
    return MetricsModule.factory;
  }

  public static DefaultMetricUpdater newInstance() {
    return new DefaultMetricUpdater();
  }
}
