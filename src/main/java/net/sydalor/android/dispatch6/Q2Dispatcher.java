/*
 * Captures one q2 and on invoke returns the result of one of five static q2 methods. Kinds 0 to 3
 * map to b, d, a and e, and any other kind, such as 4, maps to c.
 */
package net.sydalor.android.dispatch6;

import bo.app.q2;

import kotlin.jvm.functions.Function0;

public final class Q2Dispatcher implements Function0 {
    public final int kind;
    public final q2 source;

    public Q2Dispatcher(int kind, q2 source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return q2.b(this.source);
            case 1:
                return q2.d(this.source);
            case 2:
                return q2.a(this.source);
            case 3:
                return q2.e(this.source);
            default:
                return q2.c(this.source);
        }
    }
}
