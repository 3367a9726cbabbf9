/*
 * Stores two long values and, on invoke, passes them in stored order to Braze.t1 for kind 0 or to
 * jg.a for any other kind.
 */
package net.sydalor.android.braze;

import bo.app.jg;

import com.braze.Braze;

import kotlin.jvm.functions.Function0;

public final class LongPairCall implements Function0 {
    public final long endTime;
    public final int kind;
    public final long startTime;

    /**
     * The values are stored exactly as given, and the kind comes last in this constructor.
     */
    public LongPairCall(long startTime, long endTime, int i) {
        this.kind = i;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Braze.t1(this.startTime, this.endTime);
            default:
                return jg.a(this.startTime, this.endTime);
        }
    }
}
