/*
 * Defers a read-style call on a captured org.json JSONArray and index. Both are passed to c_2.a
 * when kind is 0 or to JsonUtils.f for any other kind.
 */
package net.sydalor.android.dispatch6;

import bo.app.c_2;

import com.braze.support.JsonUtils;

import kotlin.jvm.functions.Function0;

import org.json.JSONArray;

public final class JsonArrayDispatcher implements Function0 {
    public final JSONArray array;
    /**
     * Stored as given with no range check here, so a negative or too-large index reaches the
     * callee unchanged.
     */
    public final int index;
    public final int kind;

    public JsonArrayDispatcher(int index, JSONArray array, int kind) {
        this.kind = kind;
        this.index = index;
        this.array = array;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return c_2.a(this.index, this.array);
            default:
                return JsonUtils.f(this.index, this.array);
        }
    }
}
