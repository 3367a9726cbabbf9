/*
 * Forwards scroll-change callbacks to a target chosen by kind. Kind 0 rechecks an ApsAdViewBase's
 * visibility, kind 1 notifies a ThumbSlider, and any other kind schedules a VideoPlayer scroll
 * check.
 */
package net.sydalor.android.listeners;

import android.view.ViewTreeObserver;

import com.amazon.aps.ads.util.adview.ApsAdViewBase;

import net.sydalor.android.slider.ThumbSlider;
import net.sydalor.sdk.video.VideoPlayer;

public final class ScrollDispatcher implements ViewTreeObserver.OnScrollChangedListener {
    public final Object target;
    public final int kind;

    public ScrollDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onScrollChanged() {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                ApsAdViewBase adView = (ApsAdViewBase) obj;
                int l = ApsAdViewBase.l;
                adView.verifyIsVisible();
                return;
            // Kind numbers are not shared across the dispatcher classes: here 1 means ThumbSlider,
            // whereas GlobalLayoutDispatcher uses 1 for NtvTracker.
            case 1:
                ((ThumbSlider)obj).onViewTreeChanged();
                return;
            // All remaining kinds cast target to VideoPlayer.
            default:
                VideoPlayer videoPlayer = (VideoPlayer) obj;
                VideoPlayer.scheduleScrollCheck(videoPlayer);
        }
    }


}
