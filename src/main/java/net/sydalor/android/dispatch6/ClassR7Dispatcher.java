/*
 * Defers a call on a captured Class and an r7 instance. Invoke hands both to r7.a when kind is 0
 * and to r7.b for any other kind, returning that result.
 */
package net.sydalor.android.dispatch6;

import bo.app.r7;

import kotlin.jvm.functions.Function0;

public final class ClassR7Dispatcher implements Function0 {
    public final int kind;
    public final r7 source;
    public final Class type;

    public ClassR7Dispatcher(Class type, r7 source, int kind) {
        this.kind = kind;
        this.type = type;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return r7.a(this.type, this.source);
            default:
                return r7.b(this.type, this.source);
        }
    }
}
