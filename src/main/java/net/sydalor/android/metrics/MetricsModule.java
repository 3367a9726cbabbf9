/*
 * Holds one DefaultMetricUpdater_Factory, created once when the class initialises.
 */
package net.sydalor.android.metrics;

import com.welredor.android.metrics.DefaultMetricUpdater_Factory;

public abstract class MetricsModule {
    public static final DefaultMetricUpdater_Factory factory = new DefaultMetricUpdater_Factory();
}
