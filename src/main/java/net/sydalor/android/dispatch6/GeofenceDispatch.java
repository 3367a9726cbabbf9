/*
 * Wraps a geofence and a kind code as a deferred call. On invoke the geofence is handed to one of
 * three static methods: kind 0 and kind 1 each select a fixed method, and every other value
 * reaches the geofence manager's method in the default branch.
 */
package net.sydalor.android.dispatch6;

import bo.app.o8;

import com.braze.location.GooglePlayLocationUtils;
import com.braze.managers.BrazeGeofenceManager;
import com.braze.models.BrazeGeofence;

import kotlin.jvm.functions.Function0;

public final class GeofenceDispatch implements Function0 {
    public final int kind;
    public final BrazeGeofence geofence;

    public GeofenceDispatch(BrazeGeofence geofence, int kind) {
        this.kind = kind;
        this.geofence = geofence;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        BrazeGeofence geofence = this.geofence;
        switch (kind) {
            case 0:
                return o8.a(geofence);
            case 1:
                return GooglePlayLocationUtils.y(geofence);
            default:
                return BrazeGeofenceManager.d(geofence);
        }
    }
}
