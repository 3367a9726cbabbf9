/*
 * Wraps a deferred call as a Kotlin Function0. A c7 instance and a long are captured at
 * construction, and invoke passes both to one of four static c7 methods chosen by kind, returning
 * that method's result unchanged.
 */
package net.sydalor.android.dispatch6;

import bo.app.c7;

import kotlin.jvm.functions.Function0;

public final class C7Dispatcher implements Function0 {
    public final int kind;
    public final c7 source;
    public final long value;

    public C7Dispatcher(c7 source, long value, int kind) {
        this.kind = kind;
        this.source = source;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Kinds 0, 1 and 2 map to a, d and b, while every other value, such as 3 or 9, reaches c.
        switch (this.kind) {
            case 0:
                return c7.a(this.source, this.value);
            case 1:
                return c7.d(this.source, this.value);
            case 2:
                return c7.b(this.source, this.value);
            default:
                return c7.c(this.source, this.value);
        }
    }
}
