/*
 * Produces one of thirty results from a single captured string, chosen by type and computed only
 * when invoke runs. Type 0 prefixes the input itself; types 1 to 28 and any other value hand the
 * input to a static method of the Braze configuration provider or of the bo.app classes and return
 * whatever that method returns.
 */
package net.sydalor.android.engine;

import bo.app.a0;
import bo.app.b9;
import bo.app.ba;
import bo.app.c3;
import bo.app.c4;
import bo.app.c5;
import bo.app.d0;
import bo.app.e2;
import bo.app.fb;
import bo.app.g6;
import bo.app.g7;
import bo.app.g8;
import bo.app.hc;
import bo.app.i2;
import bo.app.j1;

import com.braze.configuration.BrazeConfigurationProvider;

import kotlin.jvm.functions.Function0;

public final class StringOperationSupplier implements Function0 {
    /**
     * Passed unchanged to the chosen method; for type 0 it must be non-null, because String.concat
     * throws NullPointerException on a null argument.
     */
    public final String input;
    // Selects which message is built from the input.
    public final int type;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Any type outside 0 to 28, negatives included, falls through to j1.b, so an unexpected
        // value still reaches a method rather than being rejected here.
        switch (this.type) {
            case 0:
                // For example, input "sync" gives "Operation: sync".
                return "Operation: ".concat(this.input);
            case 1:
                return BrazeConfigurationProvider.l(this.input);
            case 2:
                return a0.a(this.input);
            case 3:
                return b9.b(this.input);
            case 4:
                return ba.a(this.input);
            case 5:
                return c3.a(this.input);
            case 6:
                return c4.b(this.input);
            case 7:
                return c5.a(this.input);
            // Types 8 to 13 all go to d0 with a different method each, just as types 23 to 28 and
            // the default all go to j1.
            case 8:
                return d0.g(this.input);
            case 9:
                return d0.h(this.input);
            case 10:
                return d0.e(this.input);
            case 11:
                return d0.b(this.input);
            case 12:
                return d0.c(this.input);
            case 13:
                return d0.d(this.input);
            case 14:
                return e2.b(this.input);
            case 15:
                return fb.c(this.input);
            case 16:
                return fb.a(this.input);
            case 17:
                return g6.a(this.input);
            case 18:
                return g7.a(this.input);
            case 19:
                return g8.b(this.input);
            case 20:
                return g8.e(this.input);
            case 21:
                return hc.b(this.input);
            case 22:
                return i2.a(this.input);
            case 23:
                return j1.p(this.input);
            case 24:
                return j1.h(this.input);
            case 25:
                return j1.f(this.input);
            case 26:
                return j1.l(this.input);
            case 27:
                return j1.j(this.input);
            case 28:
                return j1.n(this.input);
            default:
                return j1.b(this.input);
        }
    }

    public StringOperationSupplier(String str, int i) {
        this.type = i;
        this.input = str;
    }
}
