/*
 * Returns BrazeImageUtils.e of the stored ImageView for kind 0, and BrazeImageUtils.l of it for
 * every other kind, including negative ones.
 */
package net.sydalor.android.dispatch11;

import android.widget.ImageView;

import com.braze.support.BrazeImageUtils;

import kotlin.jvm.functions.Function0;

public final class ImageSupplier implements Function0 {
    public final int kind;
    public final ImageView imageView;

    public ImageSupplier(ImageView imageView, int i) {
        this.kind = i;
        this.imageView = imageView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BrazeImageUtils.e(this.imageView);
            default:
                return BrazeImageUtils.l(this.imageView);
        }
    }
}
