/*
 * Adapts a fixed index into a UnaryOperator: apply casts its argument to zzfp and returns that
 * object's zza result for the stored index.
 */
package net.sydalor.android.collect;

import com.google.android.gms.ads.internal.client.zzfp;

import java.util.function.UnaryOperator;

public final class IndexOperator implements UnaryOperator {
    public final int index;

    public IndexOperator(int index) {
        this.index = index;
    }

    @Override
    public final Object apply(Object obj) {
        return ((zzfp) obj).zza(this.index);
    }
}
