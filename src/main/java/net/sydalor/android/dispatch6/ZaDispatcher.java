/*
 * Captures a za and on invoke passes it to one of six static q2 methods: a, c, d, f and e for
 * kinds 0 to 4, and b for any other kind. The chosen method's result is returned unchanged.
 */
package net.sydalor.android.dispatch6;

import bo.app.q2;
import bo.app.za;

import kotlin.jvm.functions.Function0;

public final class ZaDispatcher implements Function0 {
    public final int kind;
    public final za source;

    public ZaDispatcher(za source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return q2.a(this.source);
            case 1:
                return q2.c(this.source);
            case 2:
                return q2.d(this.source);
            case 3:
                return q2.f(this.source);
            case 4:
                return q2.e(this.source);
            default:
                return q2.b(this.source);
        }
    }
}
