/*
 * Defers a call on a captured Braze location. Kind 0 goes to c2.b, kind 1 to j1.b, and any other
 * kind to BrazeGeofenceManager.H, with the callee's return value handed back from invoke.
 */
package net.sydalor.android.dispatch6;

import bo.app.c2;
import bo.app.j1;

import com.braze.managers.BrazeGeofenceManager;
import com.braze.models.IBrazeLocation;

import kotlin.jvm.functions.Function0;

public final class LocationDispatcher implements Function0 {
    public final int kind;
    public final IBrazeLocation location;

    public LocationDispatcher(IBrazeLocation location, int kind) {
        this.kind = kind;
        this.location = location;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return c2.b(this.location);
            case 1:
                return j1.b(this.location);
            default:
                return BrazeGeofenceManager.H(this.location);
        }
    }
}
