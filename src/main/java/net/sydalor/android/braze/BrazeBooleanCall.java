/*
 * Wraps one of two static Braze calls that take a Braze instance and a boolean as a Kotlin
 * no-argument function, so the call can be stored and run later.
 */
package net.sydalor.android.braze;

import com.braze.Braze;

import kotlin.jvm.functions.Function0;

public final class BrazeBooleanCall implements Function0 {
    public final Braze braze;
    public final boolean flag;
    public final int kind;

    public BrazeBooleanCall(Braze braze, boolean flag, int i) {
        this.kind = i;
        this.braze = braze;
        this.flag = flag;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        boolean flag = this.flag;
        Braze braze = this.braze;
        // Kind 0 calls F2, and every other kind, negatives included, falls through to F with the
        // same two arguments.
        switch (i) {
            case 0:
                return Braze.F2(braze, flag);
            default:
                return Braze.F(braze, flag);
        }
    }
}
