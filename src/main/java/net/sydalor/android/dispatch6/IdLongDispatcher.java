/*
 * Defers one of six static calls on an id and a long, chosen by kind, and returns the callee's
 * result unchanged. The targets span c7, fd, hd, id and of.
 */
package net.sydalor.android.dispatch6;

import bo.app.c7;
import bo.app.fd;
import bo.app.hd;
import bo.app.id;
import bo.app.of;

import kotlin.jvm.functions.Function0;

public final class IdLongDispatcher implements Function0 {
    public final int kind;
    public final id source;
    public final long value;

    public IdLongDispatcher(id source, long value, int kind) {
        this.kind = kind;
        this.source = source;
        this.value = value;
    }

    /**
     * Pins kind to 2, so invoke always reaches hd.b, which takes the long first and the id second.
     */
    public IdLongDispatcher(long value, id source) {
        this.kind = 2;
        this.value = value;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 4 each have their own branch, and any other value, such as 5 or -1, reaches
        // of.c.
        switch (this.kind) {
            case 0:
                return c7.a(this.source, this.value);
            case 1:
                return fd.a(this.source, this.value);
            case 2:
                return hd.b(this.value, this.source);
            case 3:
                return id.a(this.source, this.value);
            case 4:
                return of.b(this.source, this.value);
            default:
                return of.c(this.source, this.value);
        }
    }
}
