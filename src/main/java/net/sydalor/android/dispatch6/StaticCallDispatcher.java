/*
 * Takes no captured data beyond kind and, on invoke, returns the result of one of thirty
 * zero-argument static methods. Kinds 0 and 1 target c2, 2 to 4 target c5, 5 to 11 target d0, 12
 * targets d5, and 13 onward target e2.
 */
package net.sydalor.android.dispatch6;

import bo.app.c2;
import bo.app.c5;
import bo.app.d0;
import bo.app.d5;
import bo.app.e2;

import kotlin.jvm.functions.Function0;

public final class StaticCallDispatcher implements Function0 {
    public final int kind;

    public StaticCallDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // The mapping from kind to method does not follow method-name order, e.g. kind 2 calls
        // c5.g while kind 3 calls c5.a, so a caller's kind value must match its exact case. Any
        // kind above 28 or below 0 reaches e2.c.
        switch (this.kind) {
            case 0:
                return c2.a();
            case 1:
                return c2.b();
            case 2:
                return c5.g();
            case 3:
                return c5.a();
            case 4:
                return c5.i();
            case 5:
                return d0.k();
            case 6:
                return d0.f();
            case 7:
                return d0.g();
            case 8:
                return d0.m();
            case 9:
                return d0.d();
            case 10:
                return d0.b();
            case 11:
                return d0.c();
            case 12:
                return d5.a();
            case 13:
                return e2.h();
            case 14:
                return e2.i();
            case 15:
                return e2.j();
            case 16:
                return e2.m();
            case 17:
                return e2.n();
            case 18:
                return e2.g();
            case 19:
                return e2.u();
            case 20:
                return e2.o();
            case 21:
                return e2.x();
            case 22:
                return e2.t();
            case 23:
                return e2.a();
            case 24:
                return e2.p();
            case 25:
                return e2.q();
            case 26:
                return e2.f();
            case 27:
                return e2.k();
            case 28:
                return e2.e();
            default:
                return e2.c();
        }
    }
}
