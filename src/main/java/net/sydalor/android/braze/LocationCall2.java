/*
 * Defers one of two Braze static calls on a Braze instance and an IBrazeLocation. The choice
 * depends on which constructor is used, not on an explicit kind argument.
 */
package net.sydalor.android.braze;

import com.braze.Braze;
import com.braze.models.IBrazeLocation;

import kotlin.jvm.functions.Function0;

public final class LocationCall2 implements Function0 {
    public final Braze braze;
    public final int kind;
    public final IBrazeLocation location;

    /**
     * Location-first argument order sets kind 1, so invoke will call e1.
     */
    public LocationCall2(IBrazeLocation iBrazeLocation, Braze braze) {
        this.kind = 1;
        this.location = iBrazeLocation;
        this.braze = braze;
    }

    /**
     * Braze-first argument order sets kind 0, so invoke will call X. Both branches pass the Braze
     * instance first whichever constructor built the object.
     */
    public LocationCall2(Braze braze, IBrazeLocation iBrazeLocation) {
        this.kind = 0;
        this.braze = braze;
        this.location = iBrazeLocation;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        IBrazeLocation iBrazeLocation = this.location;
        Braze braze = this.braze;
        switch (i) {
            case 0:
                return Braze.X(braze, iBrazeLocation);
            default:
                return Braze.e1(braze, iBrazeLocation);
        }
    }
}
