/*
 * Defers one of twenty-five calls that each take the same JSONObject, chosen by an int at
 * construction, and returns the callee's result as an Object. Targets include a static Braze
 * method, the CardKey companion and helpers in bo.app and com.braze.support.
 */
package net.sydalor.android.braze;

import bo.app.i9;
import bo.app.nb;
import bo.app.o6;
import bo.app.oa;
import bo.app.og;
import bo.app.re;
import bo.app.sd;
import bo.app.sf;
import bo.app.x3;
import bo.app.xg;

import com.braze.Braze;
import com.braze.enums.CardKey;

import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class JsonObjectCall implements Function0 {
    public final JSONObject json;
    public final int kind;

    public JsonObjectCall(JSONObject json, int i) {
        this.kind = i;
        // Only the reference is stored, so the object is read when invoke runs, not when this
        // wrapper is built.
        this.json = json;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Braze.i3(this.json);
            case 1:
                return i9.b(this.json);
            case 2:
                // bo.app.l is written out in full here because it is not imported.
                return bo.app.l.b(this.json);
            case 3:
                return nb.a(this.json);
            case 4:
                return nb.b(this.json);
            case 5:
                return o6.a(this.json);
            case 6:
                return oa.a(this.json);
            case 7:
                return og.a(this.json);
            case 8:
                return og.b(this.json);
            case 9:
                return re.k(this.json);
            case 10:
                return sd.a(this.json);
            case 11:
                return sf.a(this.json);
            case 12:
                return x3.b(this.json);
            case 13:
                return x3.c(this.json);
            case 14:
                return x3.d(this.json);
            case 15:
                return x3.e(this.json);
            case 16:
                // Kind 16 is the only branch with a second, fixed argument: the key
                // "ab_install_attribution", passed before the JSON.
                return xg.a("ab_install_attribution", this.json);
            case 17:
                return CardKey.Companion.a(this.json);
            case 18:
                return com.braze.support.c_2.b(this.json);
            case 19:
                return com.braze.support.e_2.b(this.json);
            case 20:
                return com.braze.support.f_2.b(this.json);
            case 21:
                return com.braze.support.f_2.a(this.json);
            case 22:
                return com.braze.support.i.a(this.json);
            case 23:
                return com.braze.support.i.b(this.json);
            // Kind 24 and any other unmatched value, negatives included, end up in
            // com.braze.support.i.c.
            default:
                return com.braze.support.i.c(this.json);
        }
    }
}
