/*
 * Captures a client and a kind code as a no-argument function. On invoke the client goes to one of
 * two static methods: kind 0 picks the first, and any other value, including negatives, picks the
 * second.
 */
package net.sydalor.android.dispatch6;

import kotlin.jvm.functions.Function0;

public final class BrazeDispatch implements Function0 {
    public final int kind;
    public final bo.app.b_2 client;

    public BrazeDispatch(bo.app.b_2 client, int kind) {
        this.kind = kind;
        this.client = client;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        bo.app.b_2 client = this.client;
        switch (kind) {
            case 0:
                return bo.app.b_2.a(client);
            default:
                return bo.app.b_2.b(client);
        }
    }
}
