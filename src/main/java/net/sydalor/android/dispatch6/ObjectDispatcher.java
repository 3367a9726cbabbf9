/*
 * Captures an object, a long and an int, and on invoke forwards them to one of three static
 * methods. The object is cast to the type that method expects: id for kind 0, g8 for kind 1, and
 * an OkHttp Http2Connection for any other kind.
 */
package net.sydalor.android.dispatch6;

import bo.app.c7;
import bo.app.g8;
import bo.app.id;

import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.Http2Connection;

public final class ObjectDispatcher implements Function0 {
    public final int index;
    public final int kind;
    public final Object source;
    public final long value;

    public ObjectDispatcher(Object source, long value, int index, int kind) {
        this.kind = kind;
        this.source = source;
        this.value = value;
        this.index = index;
    }

    /**
     * Pins kind to 2, so invoke reaches Http2Connection.c. That method takes the int before the
     * long, while the other two branches pass the long first.
     */
    public ObjectDispatcher(Http2Connection connection, int index, long value) {
        this.kind = 2;
        this.source = connection;
        this.index = index;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return c7.a((id) this.source, this.value, this.index);
            case 1:
                return g8.a((g8) this.source, this.value, this.index);
            default:
                return Http2Connection.c((Http2Connection) this.source, this.index, this.value);
        }
    }
}
