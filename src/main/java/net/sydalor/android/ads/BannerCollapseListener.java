/*
 * Finishes a banner collapse once its progress animation ends. At exactly 1.0f from l, it takes
 * the ad view out of the container it was animated in and puts it back into the saved container o
 * with the saved layout params v. It then sets the view state to DEFAULT, reports the close
 * command as done and schedules DelayedCommandTask follow-ups. The type field picks between two
 * restore variants, and collapseAll adds one more delayed task. BannerTransitionTask creates these
 * listeners and attaches them to the animator it stores in q.
 */
package net.sydalor.android.ads;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.ViewGroup;

import com.amazon.device.ads.DTBAdMRAIDBannerController;
import com.amazon.device.ads.DTBAdUtil;

public final class BannerCollapseListener implements ValueAnimator.AnimatorUpdateListener {
    public final DTBAdMRAIDBannerController controller;
    public final boolean collapseAll;
    public final ViewGroup parent;
    /**
     * Variant code: 0 runs the first case and any other value runs the default case.
     * BannerTransitionTask passes 1 from its case 0 and 0 from its case 1.
     */
    public final int type;

    public BannerCollapseListener(DTBAdMRAIDBannerController controller, ViewGroup parent, boolean collapseAll, int type) {
        this.type = type;
        this.controller = controller;
        this.parent = parent;
        this.collapseAll = collapseAll;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (this.type) {
            case 0: {
                // Update callbacks arrive on every frame, so this test makes the restore run only
                // when l returns exactly 1.0f; earlier frames change nothing.
                if (this.controller.l(animator).floatValue() == 1.0f) {
                    this.controller.getAdView().setIgnoreDetachment();
                    // The view must leave parent before it is added to o, because an Android view
                    // can have only one parent at a time.
                    this.parent.removeView(this.controller.getAdView());
                    this.controller.x = this.controller.y;
                    if (this.controller.v != null) {
                        this.controller.o.addView(this.controller.getAdView(), this.controller.v);
                        this.controller.o.requestLayout();
                    }
                    this.controller.getAdView().invalidate();
                    this.controller.setCurrentPositionProperty();
                    this.controller.o = null;
                    this.controller.d(DTBAdUtil.pixelsToDeviceIndependenPixels(this.controller.y.width), DTBAdUtil.pixelsToDeviceIndependenPixels(this.controller.y.height));
                    this.controller.i(ViewState2.DEFAULT);
                    this.controller.q = null;
                    this.controller.commandCompleted("close");
                    if (this.collapseAll) {
                        // With collapseAll set, a second follow-up (code 2) is posted to this
                        // thread's Looper for 500 ms, in addition to the 100 ms one (code 3)
                        // posted below.
                        new Handler().postDelayed(new DelayedCommandTask(this.controller, 2), 500L);
                    }
                    new Handler().postDelayed(new DelayedCommandTask(this.controller, 3), 100L);
                }
                return;
            } default: {
                if (this.controller.l(animator).floatValue() == 1.0f) {
                    this.controller.getAdView().setIgnoreDetachment();
                    this.parent.removeView(this.controller.getAdView());
                    this.controller.x = this.controller.y;
                    // This variant also detaches view p from its parent and reports the size of x,
                    // which at this point is the same rect object as y.
                    if (this.controller.p != null) {
                        ((ViewGroup)this.controller.p.getParent()).removeView(this.controller.p);
                        this.controller.p = null;
                        this.controller.d(DTBAdUtil.pixelsToDeviceIndependenPixels(this.controller.x.width), DTBAdUtil.pixelsToDeviceIndependenPixels(this.controller.x.height));
                    }
                    if (this.controller.v != null) {
                        this.controller.o.addView(this.controller.getAdView(), this.controller.v);
                        this.controller.o.requestLayout();
                    }
                    this.controller.setCurrentPositionProperty();
                    this.controller.i(ViewState2.DEFAULT);
                    this.controller.getAdView().setScrollEnabled(false);
                    this.controller.commandCompleted("close");
                    this.controller.o = null;
                    this.controller.q = null;
                    if (this.collapseAll) {
                        new Handler().postDelayed(new DelayedCommandTask(this.controller, 0), 500L);
                    }
                    new Handler().postDelayed(new DelayedCommandTask(this.controller, 1), 100L);
                }
            }
        }
    }
}
