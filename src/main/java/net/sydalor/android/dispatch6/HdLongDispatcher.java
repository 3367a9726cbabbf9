/*
 * Captures an hd and a long. On invoke it returns hd.a(source, timestamp) for kind 0 or
 * hd.b(source, timestamp) for any other kind, with the same arguments in the same order.
 */
package net.sydalor.android.dispatch6;

import bo.app.hd;

import kotlin.jvm.functions.Function0;

public final class HdLongDispatcher implements Function0 {
    public final int kind;
    public final hd source;
    public final long timestamp;

    public HdLongDispatcher(hd source, long timestamp, int kind) {
        this.kind = kind;
        this.source = source;
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return hd.a(this.source, this.timestamp);
            default:
                return hd.b(this.source, this.timestamp);
        }
    }
}
