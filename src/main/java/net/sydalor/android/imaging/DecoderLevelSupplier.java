/*
 * Supplies a boxed Integer level of 2 when variant is 0 and 3 for any other variant, recomputed on
 * every get call.
 */
package net.sydalor.android.imaging;

import com.facebook.common.internal.Supplier;

public final class DecoderLevelSupplier implements Supplier {
	public final int variant;
	
	public DecoderLevelSupplier(int variant) {
		this.variant = variant;
	}

    @Override public Object get() {
        int level;
        switch (variant) {
            case 0:
                level = 2;
                break;
            default:
                level = 3;
                break;
        }
        return level;
    }
}
