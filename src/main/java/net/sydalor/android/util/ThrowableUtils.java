package net.sydalor.android.util;

import kotlin.ExceptionsKt;

/**
 * Exception helper of the Rx bridge.
 */
public final class ThrowableUtils {
    private ThrowableUtils() {
    }

    public static void addSuppressed(Throwable error, Throwable suppressed) {
        ExceptionsKt.addSuppressed(error, suppressed);
    }
}
