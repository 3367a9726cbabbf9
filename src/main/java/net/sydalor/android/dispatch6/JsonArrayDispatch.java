/*
 * Captures a JSON array and a kind code; unlike its sibling wrappers, the constructor takes the
 * kind first. On invoke, kind 0 passes the array to one static method, and any other value passes
 * it to the other.
 */
package net.sydalor.android.dispatch6;

import bo.app.og;

import kotlin.jvm.functions.Function0;

import org.json.JSONArray;

public final class JsonArrayDispatch implements Function0 {
    public final int kind;
    public final JSONArray array;

    public JsonArrayDispatch(int kind, JSONArray array) {
        this.kind = kind;
        this.array = array;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return og.b(array);
            default:
                return com.braze.support.c_2.c(array);
        }
    }
}
