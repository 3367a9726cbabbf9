/*
 * Base for p subclasses: the host goes to the superclass before checkNotNull rejects null, and the
 * final zzg forwards to zzu.zzaW().zzg().
 */
package net.sydalor.android.bridge;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.p;
import com.google.android.gms.measurement.internal.zzic;

public abstract class BaseMeasurementComponent extends p {
    public BaseMeasurementComponent(zzic host) {
        super(host);
        Preconditions.checkNotNull(host);
    }

    @Override // com.google.android.gms.measurement.internal.p
    public final void zzg() {
        zzu.zzaW().zzg();
    }
}
