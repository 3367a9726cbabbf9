/*
 * Holds a string and a JSONObject and, on invoke, passes both to BrazeUser.x for kind 0 or to j1.b
 * for any other kind.
 */
package net.sydalor.android.braze;

import bo.app.j1;

import com.braze.BrazeUser;

import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class JsonCall implements Function0 {
    public final JSONObject json;
    public final int kind;
    public final String text;

    public JsonCall(String str, JSONObject json, int i) {
        this.kind = i;
        this.text = str;
        // Only the reference is kept, so the callee sees any changes made to the object before
        // invoke runs.
        this.json = json;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BrazeUser.x(this.text, this.json);
            default:
                return j1.b(this.text, this.json);
        }
    }
}
