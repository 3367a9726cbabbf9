/*
 * Stores two doubles and a selector. When invoke runs, it forwards the doubles in order to one of
 * three static calls on Braze or BrazeUser.
 */
package net.sydalor.android.braze;

import com.braze.Braze;
import com.braze.BrazeUser;

import kotlin.jvm.functions.Function0;

public final class LocationCall implements Function0 {
    public final int $kind;
    public final double $x;
    public final double $y;

    public LocationCall(double x, double y, int kind) {
        this.$kind = kind;
        this.$x = x;
        this.$y = y;
    }

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            case 0:
                return Braze.U(this.$x, this.$y);
            case 1:
                return Braze.N(this.$x, this.$y);
            // Kind 2 and any other unmatched value go to BrazeUser.S. In every branch x is passed
            // before y.
            default:
                return BrazeUser.S(this.$x, this.$y);
        }
    }
}
