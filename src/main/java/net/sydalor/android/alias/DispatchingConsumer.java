/*
 * Routes one Rx Consumer callback to one of several targets, chosen by an integer kind fixed at
 * construction. This lets a single class serve several subscriptions. Kinds 0 to 2 cast the target
 * to AliasPublishFunction, MultiCaseFunction1 or ActionDispatcher and pass the emitted value on.
 * Any other kind treats the target as an Sdk and the value as a Throwable, reports it with a
 * category prefix and returns without rethrowing.
 */
package net.sydalor.android.alias;

import com.welredor.android.internal.Sdk;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.net.SocketException;

import net.sydalor.android.callbacks2.MultiCaseFunction1;
import net.sydalor.android.tracking.ActionDispatcher;

public final class DispatchingConsumer implements Consumer {
    public final int kind;
    public final Object target;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                ((AliasPublishFunction) obj2).invoke(obj);
                break;
            case 1:
                ((MultiCaseFunction1) obj2).invoke(obj);
                break;
            case 2:
                ((ActionDispatcher) obj2).invoke(obj);
                break;
            default:
                // A kind outside 0 to 2 with a non-Sdk target or a non-Throwable value fails with
                // ClassCastException.
                Sdk sdk = (Sdk) obj2;
                Throwable th2 = (Throwable) obj;
                boolean z = th2 instanceof UndeliverableException;
                if (z) {
                    sdk.b().report("UndeliverableException. Ignoring: " + ((UndeliverableException) th2).getMessage(), th2);
                    break;
                } else if ((th2 instanceof IOException) || (th2 instanceof SocketException)) {
                    sdk.b().report("Network exception. Ignoring: " + ((IOException) th2).getMessage(), th2);
                    break;
                } else if (th2 instanceof InterruptedException) {
                    sdk.b().report("InterruptedException. Ignoring: " + ((InterruptedException) th2).getMessage(), th2);
                    break;
                } else {
                    // Any other throwable falls through to this catch-all prefix and is also
                    // swallowed, so the stream that raised it never sees an error.
                    sdk.b().report("Global RXJava exception. Ignoring: " + th2.getMessage(), th2);
                    break;
                }
        }
    }

    /**
     * The argument order is target first, then kind, which is the reverse of the field order.
     */
    public DispatchingConsumer(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
