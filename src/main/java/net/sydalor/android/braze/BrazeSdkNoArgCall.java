/*
 * Puts a choice among thirty argument-free static Braze methods behind a Kotlin Function0, with
 * the choice fixed by an int at construction. Each invoke repeats the selected call and returns
 * its result unchanged as an Object, so one instance can be stored and run many times.
 */
package net.sydalor.android.braze;

import com.braze.Braze;

import kotlin.jvm.functions.Function0;

public final class BrazeSdkNoArgCall implements Function0 {
    /**
     * Set once by the constructor and never range-checked, so an out-of-range value is not an
     * error but a request for the default branch.
     */
    public final int kind;

    public BrazeSdkNoArgCall(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Braze.o();
            case 1:
                return Braze.s();
            case 2:
                return Braze.d();
            case 3:
                return Braze.a1();
            case 4:
                return Braze.x2();
            case 5:
                return Braze.X1();
            case 6:
                return Braze.d1();
            case 7:
                return Braze.I();
            case 8:
                return Braze.Z();
            case 9:
                return Braze.R1();
            case 10:
                return Braze.f2();
            case 11:
                return Braze.I1();
            case 12:
                return Braze.D();
            case 13:
                return Braze.L0();
            case 14:
                return Braze.e();
            case 15:
                return Braze.m();
            case 16:
                return Braze.h1();
            case 17:
                return Braze.G2();
            case 18:
                return Braze.s2();
            case 19:
                return Braze.b1();
            case 20:
                return Braze.k0();
            case 21:
                return Braze.V();
            case 22:
                return Braze.F0();
            case 23:
                return Braze.s3();
            case 24:
                return Braze.J2();
            case 25:
                return Braze.Z1();
            case 26:
                return Braze.j();
            case 27:
                return Braze.T1();
            case 28:
                return Braze.J1();
            // Kind 29, 100 or -1 all arrive here, and each of them calls m2.
            default:
                return Braze.m2();
        }
    }
}
