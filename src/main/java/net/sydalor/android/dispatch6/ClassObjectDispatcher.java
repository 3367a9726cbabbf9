/*
 * Defers a call on a captured Class and object. Invoke passes both to r7.a when kind is 0 and to
 * r7.b for every other kind, returning the result as given.
 */
package net.sydalor.android.dispatch6;

import bo.app.r7;

import kotlin.jvm.functions.Function0;

public final class ClassObjectDispatcher implements Function0 {
    public final int kind;
    public final Object target;
    public final Class type;

    public ClassObjectDispatcher(Class type, Object target, int kind) {
        this.kind = kind;
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return r7.a(this.type, this.target);
            default:
                return r7.b(this.type, this.target);
        }
    }
}
