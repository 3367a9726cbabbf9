/*
 * Finishes a banner expansion on the frame where l returns exactly 1.0f. It places the close
 * indicator at indicatorX on the top edge and passes the size of y, in density-independent pixels,
 * to d. It then marks the view EXPANDED, reports the expand command, clears the animator in q,
 * calls computeExposure(true) and enables scrolling.
 */
package net.sydalor.android.ads;

import android.animation.ValueAnimator;

import com.amazon.device.ads.DTBAdMRAIDBannerController;
import com.amazon.device.ads.DTBAdUtil;

public final class BannerExpandListener implements ValueAnimator.AnimatorUpdateListener {
    public final DTBAdMRAIDBannerController controller;
    public final int indicatorX;
    public final boolean showIndicator;

    public BannerExpandListener(DTBAdMRAIDBannerController controller, int indicatorX, boolean showIndicator) {
        this.controller = controller;
        this.indicatorX = indicatorX;
        this.showIndicator = showIndicator;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        if (this.controller.l(animator).floatValue() == 1.0f) {
            this.controller.addCloseIndicator(indicatorX, 0, showIndicator);
            this.controller.d(DTBAdUtil.pixelsToDeviceIndependenPixels(this.controller.y.width), DTBAdUtil.pixelsToDeviceIndependenPixels(this.controller.y.height));
            this.controller.i(ViewState2.EXPANDED);
            this.controller.commandCompleted("expand");
            this.controller.q = null;
            this.controller.getAdView().computeExposure(true);
            this.controller.getAdView().setScrollEnabled(true);
        }
    }
}
