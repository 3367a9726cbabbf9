/*
 * Runnable that passes the stored request, client, response handler and error handler to one of
 * three static entry points on e_2. The variant is fixed by the constructor, and run dispatches on
 * it. Both constructors assign all five fields; only their argument order differs.
 */
package net.sydalor.android.velsarix;

import com.velsarix.android.http.e_2;
import com.velsarix.android.http.p;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class VelsarixRequestRunnable implements Runnable {
    // 0 and 1: client-first entry points, 2: request-first entry point
    public final int variant;
    public final e_2 client;
    public final p request;
    public final Function3 responseHandler;
    public final Function1 errorHandler;

    public VelsarixRequestRunnable(e_2 client, p request, Function3 responseHandler, Function1 errorHandler, int variant) {
        this.variant = variant;
        this.client = client;
        this.request = request;
        this.responseHandler = responseHandler;
        this.errorHandler = errorHandler;
    }

    /**
     * The request-first constructor always sets variant 2, so run goes to the request-first
     * overload of a.
     */
    public VelsarixRequestRunnable(p request, e_2 client, Function3 responseHandler, Function1 errorHandler) {
        this.variant = 2;
        this.request = request;
        this.client = client;
        this.responseHandler = responseHandler;
        this.errorHandler = errorHandler;
    }

    @Override
    public final void run() {
        // Variants 0 and 1 both pass the client first and differ only in calling b or a.
        switch (variant) {
            case 0:
                e_2.b(this.client, this.request, this.responseHandler, this.errorHandler);
                return;
            case 1:
                e_2.a(this.client, this.request, this.responseHandler, this.errorHandler);
                return;
            default:
                // Any variant other than 0 or 1, not only 2, reaches this request-first call.
                e_2.a(this.request, this.client, this.responseHandler, this.errorHandler);
                return;
        }
    }
}
