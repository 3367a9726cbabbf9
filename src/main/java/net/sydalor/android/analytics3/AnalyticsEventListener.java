/*
 * Receives measurement events and passes some of them on to the wrapped connector as a Bundle.
 * onEvent drops any event whose name connector.a does not contain. For the others it stores a name
 * under the "events" key and calls connector.b.onMessageTriggered; origin, params and timestamp
 * are not passed on.
 */
package net.sydalor.android.analytics3;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.android.gms.measurement.internal.zzjm;
import com.google.common.collect.ImmutableSet;
import com.google.firebase.analytics.connector.internal.zzc;
import com.google.firebase.analytics.connector.internal.zze;

public final class AnalyticsEventListener implements AppMeasurementSdk.OnEventListener {

    public final zze connector;

    public AnalyticsEventListener(zze connector) {
        this.connector = connector;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestamp) {
        zze connector = this.connector;
        // Only events the connector is registered for are forwarded.
        if (!connector.a.contains(name)) {
            return;
        }
        Bundle bundle = new Bundle();
        ImmutableSet eventNames = zzc.a;
        String mappedName = zzjm.zza(name);
        // Falls back to the raw event name when zzjm.zza returns null, so a name is always
        // written.
        bundle.putString("events", mappedName != null ? mappedName : name);
        connector.b.onMessageTriggered(2, bundle);
    }
}
