/*
 * Captures one Braze instance and a selector. invoke hands that instance to one of fourteen static
 * Braze methods and returns the result, so the chosen call runs only when the Function0 is
 * executed.
 */
package net.sydalor.android.braze;

import com.braze.Braze;

import kotlin.jvm.functions.Function0;

public final class BrazeInstanceCall implements Function0 {
    public final int $kind;
    /**
     * Passed unchanged as the only argument of the selected call. Nothing here checks it for null.
     */
    public final Braze $self;

    public BrazeInstanceCall(Braze braze, int kind) {
        this.$kind = kind;
        this.$self = braze;
    }

    @Override
    public final Object invoke() {
        int kind = this.$kind;
        Braze braze = this.$self;
        switch (kind) {
            case 0:
                return Braze.v0(braze);
            case 1:
                return Braze.I0(braze);
            case 2:
                return Braze.K0(braze);
            case 3:
                return Braze.j1(braze);
            case 4:
                return Braze.T0(braze);
            case 5:
                return Braze.d0(braze);
            case 6:
                return Braze.D1(braze);
            case 7:
                return Braze.u0(braze);
            case 8:
                return Braze.c2(braze);
            case 9:
                return Braze.E(braze);
            case 10:
                return Braze.o1(braze);
            case 11:
                return Braze.o2(braze);
            case 12:
                return Braze.c0(braze);
            // Reached by kind 13 and by any value outside 0..12.
            default:
                return Braze.z(braze);
        }
    }
}
