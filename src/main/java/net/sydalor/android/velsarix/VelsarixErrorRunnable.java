/*
 * Runnable that hands the stored exception and error handler to one of two static methods on e_2:
 * variant 0 calls b, and any other variant calls a.
 */
package net.sydalor.android.velsarix;

import com.velsarix.android.http.e_2;

import kotlin.jvm.functions.Function1;

public final class VelsarixErrorRunnable implements Runnable {
    public final int variant;
    public final Function1 errorHandler;
    public final Exception exception;

    public VelsarixErrorRunnable(Function1 errorHandler, Exception exception, int variant) {
        this.variant = variant;
        this.errorHandler = errorHandler;
        this.exception = exception;
    }

    @Override
    public final void run() {
        switch (variant) {
            case 0:
                e_2.b(this.errorHandler, this.exception);
                return;
            default:
                e_2.a(this.errorHandler, this.exception);
                return;
        }
    }
}
