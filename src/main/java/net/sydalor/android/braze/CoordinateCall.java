/*
 * Carries a latitude and longitude plus one further object and, when run, hands them to
 * BrazeUser.c, j1.b or Braze.k1 depending on kind.
 */
package net.sydalor.android.braze;

import bo.app.j1;

import com.braze.Braze;
import com.braze.BrazeUser;

import kotlin.jvm.functions.Function0;

public final class CoordinateCall implements Function0 {
    public final double latitude;
    public final double longitude;
    public final int kind;
    /**
     * Holds a String for kinds 0 and 1 and a Braze instance for kind 2, and each branch casts it
     * to match.
     */
    public final Object target;

    public CoordinateCall(double latitude, double longitude, Braze braze) {
        this.kind = 2;
        this.latitude = latitude;
        this.longitude = longitude;
        this.target = braze;
    }

    /**
     * Only kinds 0 and 1 suit this constructor. Any other value reaches the default branch, where
     * casting the String to Braze throws ClassCastException.
     */
    public CoordinateCall(String str, double latitude, double longitude, int i) {
        this.kind = i;
        this.target = str;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BrazeUser.c((String) this.target, this.latitude, this.longitude);
            case 1:
                return j1.b((String) this.target, this.latitude, this.longitude);
            default:
                Braze braze = (Braze) this.target;
                return Braze.k1(this.latitude, this.longitude, braze);
        }
    }
}
