/*
 * Captures a string and on invoke returns the result of one of thirty static single-argument calls
 * chosen by kind, spread over fifteen classes from j1 to qg. The text is forwarded unchanged, so
 * an empty or null string reaches the callee as given.
 */
package net.sydalor.android.dispatch6;

import bo.app.j1;
import bo.app.l2;
import bo.app.ld;
import bo.app.mc;
import bo.app.mg;
import bo.app.n6;
import bo.app.n8;
import bo.app.o6;
import bo.app.o8;
import bo.app.og;
import bo.app.q1;
import bo.app.q2;
import bo.app.qc;
import bo.app.qd;
import bo.app.qg;

import kotlin.jvm.functions.Function0;

public final class StringLookupDispatcher implements Function0 {
    public final int kind;
    public final String text;

    public StringLookupDispatcher(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        // Targets appear in ranges: ld at kinds 2 to 4, n8 at 8 to 10, o6 at 11 to 14, o8 at 15 to
        // 20, and og at 21 to 23. Every kind past 28 or below 0 ends at qg.c.
        switch (this.kind) {
            case 0:
                return j1.d(this.text);
            case 1:
                return l2.a(this.text);
            case 2:
                return ld.a(this.text);
            case 3:
                return ld.b(this.text);
            case 4:
                return ld.c(this.text);
            case 5:
                return mc.b(this.text);
            case 6:
                return mg.a(this.text);
            case 7:
                return n6.a(this.text);
            case 8:
                return n8.b(this.text);
            case 9:
                return n8.d(this.text);
            case 10:
                // The cast picks the n8.a overload whose parameter is Object. Without it, Java
                // would choose a String-parameter overload of n8.a if one exists.
                return n8.a((Object) this.text);
            case 11:
                return o6.a(this.text);
            case 12:
                return o6.b(this.text);
            case 13:
                return o6.d(this.text);
            case 14:
                return o6.c(this.text);
            case 15:
                return o8.a(this.text);
            case 16:
                return o8.b(this.text);
            case 17:
                return o8.c(this.text);
            case 18:
                return o8.d(this.text);
            case 19:
                return o8.e(this.text);
            case 20:
                return o8.f(this.text);
            case 21:
                return og.a(this.text);
            case 22:
                return og.c(this.text);
            case 23:
                return og.b(this.text);
            case 24:
                return q1.a(this.text);
            case 25:
                return q2.b(this.text);
            case 26:
                return q2.d(this.text);
            case 27:
                return qc.b(this.text);
            case 28:
                return qd.a(this.text);
            default:
                return qg.c(this.text);
        }
    }
}
