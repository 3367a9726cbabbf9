/*
 * Carries two strings for a later invoke that passes them in stored order to one of twenty-nine
 * library methods, or for kind 4 formats them into an error line. Targets include static Braze
 * methods, RuntimeAppConfigurationProvider, several bo.app helpers and InAppMessageHtmlBase, and
 * kinds 7 to 16 all go to j1 under different method names.
 */
package net.sydalor.android.braze;

import bo.app.j1;
import bo.app.o6;
import bo.app.q1;
import bo.app.yf;
import bo.app.zf;

import com.braze.Braze;
import com.braze.configuration.RuntimeAppConfigurationProvider;
import com.braze.models.inappmessage.InAppMessageHtmlBase;

import kotlin.jvm.functions.Function0;

public final class StringPairCall implements Function0 {
    public final String key;
    public final int kind;
    public final String value;

    /**
     * The first string becomes the key and the second the value, and nothing is checked for null
     * or empty at construction.
     */
    public StringPairCall(String str, String str2, int i) {
        this.kind = i;
        this.key = str;
        this.value = str2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each branch reads the final fields, so one instance always makes the same call with the
        // same pair.
        switch (this.kind) {
            case 0:
                return Braze.y(this.key, this.value);
            case 1:
                return Braze.d2(this.key, this.value);
            case 2:
                return Braze.B2(this.key, this.value);
            case 3:
                return Braze.m3(this.key, this.value);
            case 4:
                // With key "push" and value "timeout" this gives "Got error (push): timeout". Null
                // strings print as "null" under Java string concatenation.
                return "Got error (" + this.key + "): " + this.value;
            case 5:
                return RuntimeAppConfigurationProvider.b(this.key, this.value);
            case 6:
                // bo.app.d0 and bo.app.k0 are written with full package names because they are not
                // imported.
                return bo.app.d0.b(this.key, this.value);
            case 7:
                return j1.p(this.key, this.value);
            case 8:
                return j1.t(this.key, this.value);
            case 9:
                return j1.r(this.key, this.value);
            case 10:
                return j1.d(this.key, this.value);
            case 11:
                return j1.h(this.key, this.value);
            case 12:
                return j1.j(this.key, this.value);
            case 13:
                return j1.f(this.key, this.value);
            case 14:
                return j1.b(this.key, this.value);
            case 15:
                return j1.n(this.key, this.value);
            case 16:
                return j1.l(this.key, this.value);
            case 17:
                return bo.app.k0.d(this.key, this.value);
            case 18:
                return bo.app.k0.a(this.key, this.value);
            case 19:
                return bo.app.k0.b(this.key, this.value);
            case 20:
                return bo.app.k0.c(this.key, this.value);
            case 21:
                return o6.a(this.key, this.value);
            case 22:
                return o6.b(this.key, this.value);
            case 23:
                return q1.a(this.key, this.value);
            case 24:
                return yf.a(this.key, this.value);
            case 25:
                return zf.a(this.key, this.value);
            case 26:
                return zf.b(this.key, this.value);
            case 27:
                return zf.c(this.key, this.value);
            case 28:
                return zf.d(this.key, this.value);
            // Kind 29 and any value outside 0 to 28 fall through to this branch, which calls
            // InAppMessageHtmlBase.o.
            default:
                return InAppMessageHtmlBase.o(this.key, this.value);
        }
    }
}
