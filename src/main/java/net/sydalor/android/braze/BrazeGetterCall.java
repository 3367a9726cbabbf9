/*
 * Stores only an int and, on invoke, returns the result of one of thirty no-argument static calls.
 * Cases 0 to 7 call static methods directly on Braze, and cases 8 upward call through
 * Braze.Companion. The instance carries no receiver or arguments, so the number alone decides the
 * call.
 */
package net.sydalor.android.braze;

import com.braze.Braze;

import kotlin.jvm.functions.Function0;

public final class BrazeGetterCall implements Function0 {
    /**
     * Final, so each instance stays bound to one call for its whole lifetime.
     */
    public final int $kind;

    public BrazeGetterCall(int kind) {
        this.$kind = kind;
    }

    @Override
    public final Object invoke() {
        // Case labels run 0 to 28 without gaps, and the default handles 29 and anything else.
        switch (this.$kind) {
            case 0:
                return Braze.G1();
            case 1:
                return Braze.W2();
            case 2:
                return Braze.T();
            case 3:
                return Braze.i0();
            case 4:
                return Braze.F1();
            case 5:
                return Braze.O2();
            case 6:
                return Braze.R0();
            case 7:
                return Braze.a3();
            case 8:
                return Braze.Companion.r();
            case 9:
                return Braze.Companion.x();
            case 10:
                return Braze.Companion.C();
            case 11:
                return Braze.Companion.D();
            case 12:
                return Braze.Companion.o();
            case 13:
                return Braze.Companion.y();
            case 14:
                return Braze.Companion.q();
            case 15:
                return Braze.Companion.z();
            case 16:
                return Braze.Companion.j();
            case 17:
                return Braze.Companion.F();
            case 18:
                return Braze.Companion.h();
            case 19:
                return Braze.Companion.B();
            case 20:
                return Braze.Companion.P();
            case 21:
                return Braze.Companion.p();
            case 22:
                return Braze.Companion.a();
            case 23:
                return Braze.Companion.g();
            case 24:
                return Braze.Companion.I();
            case 25:
                return Braze.Companion.e();
            case 26:
                return Braze.Companion.E();
            case 27:
                return Braze.Companion.M();
            case 28:
                return Braze.Companion.N();
            // An unexpected kind, such as 30 or -1, lands here and calls Braze.Companion.J instead
            // of throwing.
            default:
                return Braze.Companion.J();
        }
    }
}
