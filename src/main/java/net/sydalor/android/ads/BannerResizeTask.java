/*
 * Starts a banner resize. It records where the ad view sits relative to the root view and moves it
 * onto the root view at that spot. It then builds a target rect from offsets and sizes converted
 * with DTBAdUtil.sizeToDevicePixels, and animates the controller's animationProgress from 0 to 1
 * over 500 ms with a BannerResizeListener that finishes the resize. Without a root view, it fires
 * an error event and completes the command instead.
 */
package net.sydalor.android.ads;

import android.animation.ObjectAnimator;
import android.view.ViewGroup;

import com.amazon.device.ads.DTBAdMRAIDBannerController;
import com.amazon.device.ads.DTBAdUtil;

public final class BannerResizeTask implements Runnable {
    public final DTBAdMRAIDBannerController controller;
    /**
     * When false, the target position and size are kept inside the root view; when true, the
     * converted values are used unchanged.
     */
    public final boolean clamp;
    public final int targetX;
    public final int targetY;
    public final int targetHeight;
    public final int targetWidth;

    public BannerResizeTask(DTBAdMRAIDBannerController controller, int targetX, int targetY, int targetWidth, int targetHeight, boolean clamp) {
        this.controller = controller;
        this.targetX = targetX;
        this.targetY = targetY;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.clamp = clamp;
    }

    @Override
    public final void run() {
        ViewGroup rootView = DTBAdUtil.getRootView(this.controller.getAdView());
        if (rootView == null) {
            this.controller.fireErrorEvent("resize", "rootview doesn't exist");
            this.controller.commandCompleted("resize");
            return;
        }
        this.controller.removeCloseIndicator();
        int[] ints = new int[2];
        this.controller.getAdView().getLocationInWindow(ints);
        int[] ints2 = new int[2];
        rootView.getLocationInWindow(ints2);
        // o stays null until a resize has detached the view, and the collapse listeners reset it.
        // This block saves the original parent, layout params, root-relative offset (r, s) and
        // size (t, u), which BannerTransitionTask and BannerCollapseListener later restore. A
        // second resize skips it, so the saved original is not overwritten.
        if (this.controller.o == null) {
            this.controller.getAdView().getX();
            this.controller.getAdView().getY();
            this.controller.t = this.controller.getAdView().getWidth();
            this.controller.u = this.controller.getAdView().getHeight();
            // Subtracting the root's window position from the view's gives coordinates relative to
            // the root view.
            this.controller.r = ints[0] - ints2[0];
            this.controller.s = ints[1] - ints2[1];
            this.controller.o = (ViewGroup) this.controller.getAdView().getParent();
            this.controller.v = this.controller.getAdView().getLayoutParams();
            this.controller.getAdView().setIgnoreDetachment();
            this.controller.o.removeView(this.controller.getAdView());
        }
        int height = rootView.getHeight();
        int width = rootView.getWidth();
        int sizeToDevicePixels = this.controller.r + DTBAdUtil.sizeToDevicePixels(this.targetX);
        int sizeToDevicePixels2 = this.controller.s + DTBAdUtil.sizeToDevicePixels(this.targetY);
        if (!this.clamp) {
            // The left edge is capped at the root width minus 20 and floored at 0, so 1200 in a
            // 1080-wide root becomes 1060.
            int i3 = width - 20;
            if (sizeToDevicePixels > i3) {
                sizeToDevicePixels = i3;
            }
            if (sizeToDevicePixels < 0) {
                sizeToDevicePixels = 0;
            }
            int i4 = height - 20;
            if (sizeToDevicePixels2 > i4) {
                sizeToDevicePixels2 = i4;
            }
            if (sizeToDevicePixels2 < 0) {
                sizeToDevicePixels2 = 0;
            }
        }
        // x records the view's current root-relative rect, and y below holds the target rect.
        this.controller.x = new PlacementRect(ints[0] - ints2[0], ints[1] - ints2[1], this.controller.getAdView().getWidth(), this.controller.getAdView().getHeight());
        int sizeToDevicePixels3 = DTBAdUtil.sizeToDevicePixels(this.targetWidth);
        int sizeToDevicePixels4 = DTBAdUtil.sizeToDevicePixels(this.targetHeight);
        if (!this.clamp) {
            // The width is cut so the rect ends at the root's edge: left 1060 with a converted
            // width of 300 gives 1080 - 1060 = 20.
            if (sizeToDevicePixels + sizeToDevicePixels3 >= width) {
                sizeToDevicePixels3 = width - sizeToDevicePixels;
            }
            if (sizeToDevicePixels3 < 0) {
                sizeToDevicePixels3 = 0;
            }
            if (sizeToDevicePixels2 + sizeToDevicePixels4 >= height) {
                sizeToDevicePixels4 = height - sizeToDevicePixels2;
            }
            if (sizeToDevicePixels4 < 0) {
                sizeToDevicePixels4 = 0;
            }
        }
        // Adds the view to the root with margins equal to its current offset, so it stays where it
        // was on screen. This is skipped when the view already sits on the root from an earlier
        // resize.
        if (this.controller.getAdView().getParent() != rootView) {
            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(this.controller.getAdView().getWidth(), this.controller.getAdView().getHeight());
            marginLayoutParams.leftMargin = this.controller.x.left;
            marginLayoutParams.topMargin = this.controller.x.top;
            rootView.addView(this.controller.getAdView(), marginLayoutParams);
        }
        this.controller.y = new PlacementRect(sizeToDevicePixels, sizeToDevicePixels2, sizeToDevicePixels3, sizeToDevicePixels4);
        float pixelsToDeviceIndependenPixels = DTBAdUtil.pixelsToDeviceIndependenPixels(sizeToDevicePixels3);
        float pixelsToDeviceIndependenPixels2 = DTBAdUtil.pixelsToDeviceIndependenPixels(sizeToDevicePixels4);
        // When b is set, h receives the target size in density-independent pixels and the view's
        // screen position.
        if (this.controller.b) {
            int[] ints3 = new int[2];
            this.controller.getAdView().getLocationOnScreen(ints3);
            this.controller.h(pixelsToDeviceIndependenPixels, ints3[0], pixelsToDeviceIndependenPixels2, ints3[1]);
        }
        // ObjectAnimator drives the controller's animationProgress property through its setter.
        // The listener gets the final pixel size and position for the completion step.
        this.controller.q = ObjectAnimator.ofFloat(this.controller, "animationProgress", 0.0f, 1.0f);
        this.controller.q.addUpdateListener(new BannerResizeListener(this.controller, sizeToDevicePixels3, sizeToDevicePixels4, sizeToDevicePixels, sizeToDevicePixels2));
        this.controller.q.setDuration(500L);
        this.controller.q.start();
    }
}
