/*
 * Builds, on each invoke, the error message for a Long map value that deserialization does not
 * support, ending in the Kotlin simple name of Long.
 */
package bo.app;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class UnsupportedLongMapTypeMessage implements Function0 {
    /**
     * Shared stateless instance.
     */
    public static final UnsupportedLongMapTypeMessage a = new UnsupportedLongMapTypeMessage();

    public static String a() {
        return net.sydalor.android.w3.StringConcat.h("Unsupported type for map deserialization: ", Reflection.getOrCreateKotlinClass(Long.class).getSimpleName());
    }

    @Override
    public final Object invoke() {
        return a();
    }
}
