/*
 * Wraps a Throwable. On invoke, it yields either the result of one of two static calls or a
 * formatted message, depending on kind.
 */
package net.sydalor.android.braze;

import bo.app.e2;

import com.braze.Braze;

import kotlin.jvm.functions.Function0;

public final class ErrorReportCall implements Function0 {
    public final int $kind;
    public final Throwable $t;

    public ErrorReportCall(Throwable error, int kind) {
        this.$kind = kind;
        this.$t = error;
    }

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            case 0:
                return Braze.q(this.$t);
            case 1:
                return e2.b(this.$t);
            // Kind 2 and any other unmatched value build the text here. String concatenation
            // prints null if the throwable is null.
            default:
                return "Could not report error due to: " + this.$t;
        }
    }
}
