/*
 * Defers one of two static Braze calls that take a Braze instance and a bo.app.f_2 value, behind a
 * Kotlin Function0 so the caller can run it later.
 */
package net.sydalor.android.braze;

import com.braze.Braze;

import kotlin.jvm.functions.Function0;

public final class BrazeRecordCall implements Function0 {
    public final Braze braze;
    public final bo.app.f_2 record;
    public final int kind;

    public BrazeRecordCall(Braze braze, bo.app.f_2 record, int i) {
        this.kind = i;
        this.braze = braze;
        this.record = record;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        bo.app.f_2 record = this.record;
        Braze braze = this.braze;
        // Kind 0 calls Q, and any other kind calls J0 with the same pair of arguments.
        switch (i) {
            case 0:
                return Braze.Q(braze, record);
            default:
                return Braze.J0(braze, record);
        }
    }
}
