/*
 * Turns connectivity callbacks into constraint states passed to the function a: any capabilities
 * change reports ConstraintsMet, and a lost network reports ConstraintsNotMet(7).
 */
package androidx.work.impl.constraints;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.work.Logger;

import kotlin.jvm.functions.Function1;

public final class a_2 extends ConnectivityManager.NetworkCallback {

    public final Function1 a;

    public a_2(Function1 callback) {
        this.a = callback;
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        Logger.get().debug(WorkConstraintsTrackerKt.a, "NetworkRequestConstraintController onCapabilitiesChanged callback");
        // Reports met without inspecting networkCapabilities, so any change, even one that drops
        // capabilities, counts as met.
        this.a.invoke(ConstraintsState.ConstraintsMet.INSTANCE);
    }

    @Override
    public final void onLost(Network network) {
        Logger.get().debug(WorkConstraintsTrackerKt.a, "NetworkRequestConstraintController onLost callback");
        this.a.invoke(new ConstraintsState.ConstraintsNotMet(7));
    }
}
