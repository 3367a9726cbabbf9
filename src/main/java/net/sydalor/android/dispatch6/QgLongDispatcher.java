/*
 * Captures a long and a q9 and on invoke passes them, long first, to qg.a for kind 0 or qg.b for
 * any other kind, returning the callee's result.
 */
package net.sydalor.android.dispatch6;

import bo.app.q9;
import bo.app.qg;

import kotlin.jvm.functions.Function0;

public final class QgLongDispatcher implements Function0 {
    public final int kind;
    public final q9 source;
    public final long value;

    public QgLongDispatcher(long value, q9 source, int kind) {
        this.kind = kind;
        this.value = value;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return qg.a(this.value, this.source);
            default:
                return qg.b(this.value, this.source);
        }
    }
}
