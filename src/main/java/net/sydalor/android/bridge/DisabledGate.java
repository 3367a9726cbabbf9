/*
 * GatedServiceComponent whose isEnabled always reports false; the zzpg service is handed straight
 * to the superclass constructor.
 */
package net.sydalor.android.bridge;

import com.google.android.gms.measurement.internal.zzpg;

public final class DisabledGate extends GatedServiceComponent {
    @Override // net.sydalor.android.bridge.GatedServiceComponent
    public final boolean isEnabled() {
        return false;
    }

    public DisabledGate(zzpg service) {
        super(service);
    }
}
