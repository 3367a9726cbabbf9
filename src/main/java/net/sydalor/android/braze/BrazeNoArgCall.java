/*
 * Puts a choice among thirty static, argument-free Braze methods behind one Kotlin Function0,
 * keyed by an int fixed at construction. Each invoke runs the chosen method again and returns
 * whatever it returns as an Object, with nothing cached between calls.
 */
package net.sydalor.android.braze;

import android.os.Build;

import com.braze.Braze;

import kotlin.jvm.functions.Function0;

public final class BrazeNoArgCall implements Function0 {
    /**
     * Chooses the branch in invoke. It is final, so one instance always makes the same call.
     */
    public final int kind;

    public BrazeNoArgCall(int i) {
        this.kind = i;
    }

    /**
     * There is no guard or fallback here, so any exception the chosen Braze method throws reaches
     * the caller of invoke.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Braze.l1();
            case 1:
                return Braze.G0();
            case 2:
                return Braze.a2();
            case 3:
                return Braze.A0();
            case 4:
                return Braze.V1();
            case 5:
                return Braze.t0();
            case 6:
                return Braze.l();
            case 7:
                return Braze.Q2();
            case 8:
                return Braze.x1();
            case 9:
                return Braze.S();
            case 10:
                return Braze.q3();
            case 11:
                return Braze.X2();
            case 12:
                return Braze.K1();
            case 13:
                String model = Build.MODEL;
                return Braze.n3();
            case 14:
                return Braze.r0();
            case 15:
                return Braze.v2();
            case 16:
                return Braze.r3();
            case 17:
                return Braze.z0();
            case 18:
                return Braze.u1();
            case 19:
                return Braze.c();
            case 20:
                return Braze.P1();
            case 21:
                return Braze.q1();
            case 22:
                return Braze.e2();
            case 23:
                return Braze.y2();
            case 24:
                return Braze.i();
            case 25:
                return Braze.C();
            case 26:
                return Braze.h3();
            case 27:
                return Braze.i2();
            case 28:
                return Braze.e0();
            // Kinds 0 through 28 each have their own branch. Any other value, including negatives
            // and numbers above 28, lands here and calls u2.
            default:
                return Braze.u2();
        }
    }
}
