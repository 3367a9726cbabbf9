/*
 * Captures one i2 and on invoke returns i2.c, i2.a or i2.b applied to it, for kind 0, kind 1, or
 * any other value respectively.
 */
package net.sydalor.android.dispatch6;

import bo.app.i2;

import kotlin.jvm.functions.Function0;

public final class OptionDispatcher implements Function0 {
    public final int kind;
    public final i2 option;

    public OptionDispatcher(i2 option, int kind) {
        this.kind = kind;
        this.option = option;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return i2.c(this.option);
            case 1:
                return i2.a(this.option);
            default:
                return i2.b(this.option);
        }
    }
}
