/*
 * Holds only a kind code and, on invoke, returns the result of one of thirty argument-free static
 * calls. Codes 0 to 28 each select one method, and every other value, including negatives, reaches
 * the default branch. Because nothing else is captured, the instance is stateless beyond its code,
 * and the same code always produces the same call.
 */
package net.sydalor.android.dispatch6;

import bo.app.h4;
import bo.app.hd;
import bo.app.hf;
import bo.app.i2;
import bo.app.ic;
import bo.app.j4;
import bo.app.j6;
import bo.app.jc;
import bo.app.jg;
import bo.app.k4;

import kotlin.jvm.functions.Function0;

public final class ServiceDispatch implements Function0 {
    public final int kind;

    public ServiceDispatch(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // The order of these cases is the contract with every caller that builds this class with a
        // numeric code; changing a mapping silently redirects existing users.
        switch (this.kind) {
            case 0:
                return h4.a();
            case 1:
                return h4.b();
            case 2:
                return hd.h();
            case 3:
                return hd.b();
            case 4:
                return hd.f();
            case 5:
                return hd.c();
            case 6:
                return hd.d();
            case 7:
                return hf.d();
            case 8:
                return hf.a();
            case 9:
                return hf.b();
            case 10:
                return i2.d();
            case 11:
                return i2.f();
            case 12:
                return i2.g();
            case 13:
                return i2.h();
            case 14:
                return i2.i();
            case 15:
                return i2.j();
            case 16:
                return i2.k();
            case 17:
                return ic.d();
            case 18:
                return bo.app.j1.b();
            case 19:
                return bo.app.j1.a();
            case 20:
                return j4.a();
            case 21:
                return j6.a();
            case 22:
                return jc.a();
            case 23:
                return jc.b();
            case 24:
                return jc.c();
            case 25:
                return jc.d();
            case 26:
                return jg.a();
            case 27:
                return bo.app.k0.b();
            case 28:
                return bo.app.k1.b();
            // Code 29 and any code outside 0 to 28 end up here.
            default:
                return k4.a();
        }
    }
}
