/*
 * Captures one k4 and on invoke returns the result of k4.a, b, c or d applied to it. These
 * correspond to kind 0, 1, 2, or any other value.
 */
package net.sydalor.android.dispatch6;

import bo.app.k4;

import kotlin.jvm.functions.Function0;

public final class K4Dispatcher implements Function0 {
    public final int kind;
    public final k4 source;

    public K4Dispatcher(k4 source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return k4.a(this.source);
            case 1:
                return k4.b(this.source);
            case 2:
                return k4.c(this.source);
            default:
                return k4.d(this.source);
        }
    }
}
