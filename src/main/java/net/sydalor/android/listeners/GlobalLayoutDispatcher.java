/*
 * Forwards global layout callbacks to one of three targets chosen by kind. Kind 0 runs an
 * ApsAdViewBase visibility check, kind 1 makes an NtvTracker track all viewables, and any other
 * kind calls a ThumbSlider's onViewTreeChanged. Each registration needs its own instance carrying
 * the right target and kind.
 */
package net.sydalor.android.listeners;

import android.view.ViewTreeObserver;

import com.amazon.aps.ads.util.adview.ApsAdViewBase;

import net.sydalor.android.slider.ThumbSlider;
import net.sydalor.sdk.analytics.NtvTracker;

public final class GlobalLayoutDispatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Object target;
    public final int kind;

    public GlobalLayoutDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                ApsAdViewBase adView = (ApsAdViewBase) obj;
                int l = ApsAdViewBase.l;
                adView.verifyIsVisible();
                return;
            case 1:
                NtvTracker ntvTracker = (NtvTracker) obj;
                NtvTracker.trackAllViewables(ntvTracker);
                return;
            // Every kind other than 0 or 1, including negative ones, ends here. A wrong kind
            // therefore shows up as a ClassCastException on ThumbSlider.
            default:
                ((ThumbSlider)obj).onViewTreeChanged();
        }
    }


}
