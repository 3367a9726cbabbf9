/*
 * Defers a call keyed by a Class object. Kinds 0 and 1 pass it to Braze.M2 and Braze.f3, kinds 2
 * and 3 pass it to r7.b and r7.c, and anything else goes to r7.d.
 */
package net.sydalor.android.braze;

import bo.app.r7;

import com.braze.Braze;

import kotlin.jvm.functions.Function0;

public final class ClassCall implements Function0 {
    public final int kind;
    public final Class type;

    public ClassCall(Class cls, int i) {
        this.kind = i;
        this.type = cls;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        Class cls = this.type;
        // The Class is passed on as is, and invoke neither checks it nor catches what the callee
        // throws.
        switch (i) {
            case 0:
                return Braze.M2(cls);
            case 1:
                return Braze.f3(cls);
            case 2:
                return r7.b(cls);
            case 3:
                return r7.c(cls);
            default:
                return r7.d(cls);
        }
    }
}
