/*
 * Keeps only a selector. invoke runs one of thirty no-argument static methods on Braze and returns
 * the result. The number-to-method mapping lives only in the switch below, so every creator of
 * these objects depends on that numbering. Changing a case label changes which call existing
 * creators trigger.
 */
package net.sydalor.android.braze;

import com.braze.Braze;

import kotlin.jvm.functions.Function0;

public final class BrazeNoArgGetterCall implements Function0 {
    /**
     * Meaningful selectors are 0 to 29, with 29 expressed as the default branch.
     */
    public final int $kind;

    public BrazeNoArgGetterCall(int kind) {
        this.$kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            case 0:
                return Braze.P2();
            case 1:
                return Braze.W();
            case 2:
                return Braze.P0();
            case 3:
                return Braze.W0();
            case 4:
                return Braze.s0();
            case 5:
                return Braze.f0();
            case 6:
                return Braze.P();
            case 7:
                return Braze.h();
            case 8:
                return Braze.x0();
            case 9:
                return Braze.b0();
            case 10:
                return Braze.H();
            case 11:
                return Braze.l2();
            case 12:
                return Braze.Y1();
            case 13:
                return Braze.n();
            case 14:
                return Braze.S2();
            case 15:
                return Braze.C2();
            case 16:
                return Braze.S0();
            case 17:
                return Braze.B0();
            case 18:
                return Braze.w2();
            case 19:
                return Braze.w();
            case 20:
                return Braze.R();
            case 21:
                return Braze.s1();
            case 22:
                return Braze.i1();
            case 23:
                return Braze.g3();
            case 24:
                return Braze.a0();
            case 25:
                return Braze.C0();
            case 26:
                return Braze.n0();
            case 27:
                return Braze.l3();
            case 28:
                return Braze.w0();
            // Any kind outside 0..28, including 29, 30 and negatives, calls K2 instead of raising
            // an error.
            default:
                return Braze.K2();
        }
    }
}
