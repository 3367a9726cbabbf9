/*
 * Captures an id, two longs and a loosely typed object. On invoke it forwards all four to c7.a
 * when kind is 0 or to hd.a otherwise, keeping the longs in the same order.
 */
package net.sydalor.android.dispatch6;

import bo.app.c7;
import bo.app.hd;
import bo.app.id;
import bo.app.xf;

import kotlin.jvm.functions.Function0;

public final class IdLongsDispatcher implements Function0 {
    public final int kind;
    public final long longArg;
    public final long longArg2;
    /**
     * Typed as Object because the type it needs depends on kind: xf for kind 0 and hd for any
     * other kind. A mismatch throws ClassCastException only when invoke runs, not at construction.
     */
    public final Object source;
    public final id sourceId;

    public IdLongsDispatcher(id sourceId, long longArg, long longArg2, Object source, int kind) {
        this.kind = kind;
        this.sourceId = sourceId;
        this.longArg = longArg;
        this.longArg2 = longArg2;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return c7.a(this.sourceId, this.longArg, this.longArg2, (xf) this.source);
            default:
                return hd.a(this.sourceId, this.longArg, this.longArg2, (hd) this.source);
        }
    }
}
