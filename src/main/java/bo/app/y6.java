/*
 * Supplies, through invoke, the error text for a Long value that map deserialization cannot
 * handle.
 */
package bo.app;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class y6 implements Function0 {
    public static final y6 a = new y6();

    public static String a() {
        return net.sydalor.android.w3.StringConcat.h("Unsupported type for map deserialization: ", Reflection.getOrCreateKotlinClass(Long.class).getSimpleName());
    }

    @Override
    public final Object invoke() {
        return a();
    }
}
