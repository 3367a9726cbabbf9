/*
 * Holds only a kind code and, when invoked, returns the result of one of thirty no-argument static
 * calls. Codes 0 through 28 each map to one fixed method, and every other value, negative or above
 * 28, goes to the default branch. No other state is captured, so two instances with the same kind
 * always make the same call, and the returned object comes straight from that method.
 */
package net.sydalor.android.dispatch6;

import bo.app.oa;
import bo.app.ob;
import bo.app.og;
import bo.app.p2;
import bo.app.p5;
import bo.app.pf;
import bo.app.q2;
import bo.app.q5;
import bo.app.qc;
import bo.app.qg;
import bo.app.r7;
import bo.app.re;

import kotlin.jvm.functions.Function0;

public final class FactoryDispatch implements Function0 {
    public final int kind;

    public FactoryDispatch(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // The switch is the whole lookup table from kind code to factory call; renumbering a case
        // changes what every existing caller passing that code receives.
        switch (this.kind) {
            case 0:
                return oa.d();
            case 1:
                return oa.b();
            case 2:
                return oa.c();
            case 3:
                return ob.a();
            case 4:
                return ob.b();
            case 5:
                return og.a();
            case 6:
                return og.b();
            case 7:
                return og.c();
            case 8:
                return p2.a();
            case 9:
                return p5.a();
            case 10:
                return pf.l();
            case 11:
                return q2.n();
            case 12:
                return q2.q();
            case 13:
                return q2.r();
            case 14:
                return q2.c();
            case 15:
                return q2.d();
            case 16:
                return q2.k();
            case 17:
                return q2.f();
            case 18:
                return q2.a();
            case 19:
                return q5.d();
            case 20:
                return q5.b();
            case 21:
                return q5.c();
            case 22:
                return q5.a();
            case 23:
                return qc.b();
            case 24:
                return qg.b();
            case 25:
                return r7.b();
            case 26:
                return re.i();
            case 27:
                return re.g();
            case 28:
                return re.d();
            // Catches code 29 and every out-of-range code as well, so a mistyped kind runs this
            // call instead of raising an error.
            default:
                return re.b();
        }
    }
}
