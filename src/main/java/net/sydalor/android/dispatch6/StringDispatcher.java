/*
 * Captures a string and on invoke returns the result of one of thirty static calls, chosen by
 * kind, on classes from qg through zf. Kinds 8 and 13 also pass the same fixed second string
 * literal. The switch only routes: it neither checks nor changes the text, so null or empty text
 * reaches the callee as given.
 */
package net.sydalor.android.dispatch6;

import bo.app.qg;
import bo.app.r0;
import bo.app.r4;
import bo.app.s6;
import bo.app.s7;
import bo.app.t7;
import bo.app.ue;
import bo.app.x3;
import bo.app.xg;
import bo.app.y1;
import bo.app.yf;
import bo.app.zf;

import kotlin.jvm.functions.Function0;

public final class StringDispatcher implements Function0 {
    public final int kind;
    public final String text;

    public StringDispatcher(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        // Kinds 9 to 21 all target x3 in non-alphabetical order, e.g. 12 reaches x3.c and 13
        // reaches x3.a. Any kind outside 0 to 28 reaches zf.a.
        switch (this.kind) {
            case 0:
                return qg.a(this.text);
            case 1:
                return qg.b(this.text);
            case 2:
                return r0.a(this.text);
            case 3:
                return r4.a(this.text);
            case 4:
                return s6.a(this.text);
            case 5:
                return s6.b(this.text);
            case 6:
                return s7.a(this.text);
            case 7:
                return t7.a(this.text);
            case 8:
                // This literal is repeated at kind 13, so changing only one copy would make ue.a
                // and x3.a receive different values.
                return ue.a(this.text, "42.2.0");
            case 9:
                return x3.e(this.text);
            case 10:
                return x3.o(this.text);
            case 11:
                return x3.p(this.text);
            case 12:
                return x3.c(this.text);
            case 13:
                return x3.a(this.text, "42.2.0");
            case 14:
                return x3.j(this.text);
            case 15:
                return x3.g(this.text);
            case 16:
                return x3.h(this.text);
            case 17:
                return x3.n(this.text);
            case 18:
                return x3.d(this.text);
            case 19:
                return x3.k(this.text);
            case 20:
                return x3.l(this.text);
            case 21:
                return x3.m(this.text);
            case 22:
                return xg.a(this.text);
            case 23:
                return y1.b(this.text);
            case 24:
                return y1.c(this.text);
            case 25:
                return y1.d(this.text);
            case 26:
                return yf.a(this.text);
            case 27:
                return zf.c(this.text);
            case 28:
                return zf.b(this.text);
            default:
                return zf.a(this.text);
        }
    }
}
