/*
 * Supplies one shared factory for Firebase component registration; create forwards the given
 * ComponentContainer to AnalyticsConnectorRegistrar.zza and returns whatever that call yields.
 */
package net.sydalor.android.analytics3;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class AnalyticsComponentFactory implements ComponentFactory {

    public static final AnalyticsComponentFactory INSTANCE = new AnalyticsComponentFactory();

    @Override
    public final Object create(ComponentContainer componentContainer) {
        return AnalyticsConnectorRegistrar.zza(componentContainer);
    }
}
