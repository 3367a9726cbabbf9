/*
 * Function singleton mapping a zzoh to its zzb field; any other argument throws
 * ClassCastException, and null throws NullPointerException.
 */
package net.sydalor.android.bridge;

import com.google.android.gms.measurement.internal.zzoh;

import java.util.function.Function;

public final class FieldExtractor implements Function {
    public static final FieldExtractor INSTANCE = new FieldExtractor();

    @Override
    public final Object apply(Object obj) {
        return ((zzoh) obj).zzb;
    }
}
