/*
 * Routes a Throwable, together with the bound provider, to one of four TriggersProviderImpl static
 * handlers chosen by selector, and returns that handler's result.
 */
package net.sydalor.android.dispatch2;

import com.welredor.android.TriggersProviderImpl;

import kotlin.jvm.functions.Function1;

public final class TriggersErrorHandler implements Function1 {
    public final int selector;
    public final TriggersProviderImpl impl;

    public TriggersErrorHandler(TriggersProviderImpl impl, int selector) {
        this.selector = selector;
        this.impl = impl;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0: {
                // The argument is cast to Throwable, so any other type throws; selector values
                // above 2, or below 0, go to w.
                return TriggersProviderImpl.m(this.impl, (Throwable) obj);
            }
            case 1: {
                return TriggersProviderImpl.p(this.impl, (Throwable) obj);
            }
            case 2: {
                return TriggersProviderImpl.u(this.impl, (Throwable) obj);
            }
            default: {
                return TriggersProviderImpl.w(this.impl, (Throwable) obj);
            }
        }
    }
}
