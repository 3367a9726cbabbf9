/*
 * Finishes a resize animation started by BannerResizeTask. On the frame where l returns exactly
 * 1.0f, it reports the new size, moves the close indicator to the top-right corner of the resized
 * area, marks the view RESIZED and clears the animator in q.
 */
package net.sydalor.android.ads;

import android.animation.ValueAnimator;

import com.amazon.device.ads.DTBAdMRAIDBannerController;
import com.amazon.device.ads.DTBAdUtil;

public final class BannerResizeListener implements ValueAnimator.AnimatorUpdateListener {
    public final DTBAdMRAIDBannerController controller;
    public final int width;
    public final int height;
    public final int offsetX;
    public final int offsetY;

    public BannerResizeListener(DTBAdMRAIDBannerController controller, int width, int height, int offsetX,  int offsetY) {
        this.controller = controller;
        this.width = width;
        this.height = height;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        if (this.controller.l(animator).floatValue() == 1.0f) {
            this.controller.d(DTBAdUtil.pixelsToDeviceIndependenPixels(this.width), DTBAdUtil.pixelsToDeviceIndependenPixels(this.height));
            // Right edge of the resized area in pixels: offsetX 100 and width 300 give 400, and
            // the indicator is placed there at height offsetY.
            int sizeToDevicePixels = this.width + this.offsetX;
            this.controller.removeCloseIndicator();
            this.controller.addCloseIndicator(sizeToDevicePixels, this.offsetY, false);
            this.controller.commandCompleted("resize");
            this.controller.i(ViewState2.RESIZED);
            this.controller.q = null;
            this.controller.getAdView().computeExposure(true);
        }
    }
}
