/*
 * Maps RxJava values in one of three ways picked by type: type 0 wraps a throwable in Some, type 1
 * turns an EOFException into None and rethrows anything else, and other types ignore the input and
 * build a default SdkConfiguration.
 */
package net.sydalor.android.logging;

import arrow.core.OptionKt;

import com.welredor.android.config.api.model.SdkConfiguration;
import com.welredor.android.event.EventEnricherImpl;

import io.reactivex.functions.Function;

import java.io.EOFException;

public final class ThrowableMapper implements Function {
    // Selects which mapping apply performs.
    public final int type;

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                Throwable it = (Throwable) obj;
                return OptionKt.some(it);
            case 1:
                Throwable it2 = (Throwable) obj;
                // Subclasses of EOFException match too; every other throwable propagates
                // unchanged, checked ones included.
                if (it2 instanceof EOFException) {
                    return OptionKt.none();
                }
                throw sneakyThrow(it2);
            default:
                return new SdkConfiguration("default", null, null, null, 0L, 0L, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                        null, null, 0, 0, 0, 0, 0, 0, false, false, null, null, null, false, 0L, false, 0L, 0,
                        null, false, new SdkConfiguration.Contextual(false, false), -2, 15, null);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast is erased at runtime, so the original object is thrown; the return type only
        // lets callers write throw, as the method never returns.
        throw (T) throwable;
    }

    public ThrowableMapper(int i) {
        this.type = i;
    }

    /**
     * The enricher argument is not stored; this constructor only selects the default-configuration
     * branch.
     */
    public ThrowableMapper(EventEnricherImpl eventEnricherImpl) {
        this.type = 2;
    }
}
