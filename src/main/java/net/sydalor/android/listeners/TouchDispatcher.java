/*
 * A single View.OnTouchListener that routes touches to one of eight behaviours chosen by kind,
 * each casting target to the type it expects. The return value tells Android whether the event was
 * consumed. Kind 1 always consumes, kind 2 and the default consume only on a press, kinds 3 and 6
 * never consume, and kinds 0, 4 and 5 return whatever the delegate returns.
 */
package net.sydalor.android.listeners;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.DragStartHelper;

import com.amazon.aps.ads.activity.ApsInterstitialActivity;
import com.amazon.aps.ads.util.adview.ApsAdViewImpl;
import com.amazon.device.ads.DTBAdMRAIDController;
import com.amazon.device.ads.DTBAdMRAIDExpandedController;
import com.google.android.material.search.SearchView;

import net.sydalor.android.accessibility.AccessibilityViewHolder;
import net.sydalor.sdk.injector.NtvStandardDisplayAdInjector;

public final class TouchDispatcher implements View.OnTouchListener {
    public final Object target;
    public final int kind;

    public TouchDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            // Whether the touch counts as an ad click is left entirely to the view.
            case 0:
                ApsAdViewImpl apsAdView = (ApsAdViewImpl) obj;
                int i = ApsAdViewImpl.q;
                return apsAdView.detectAdClick(event);
            case 1:
                DTBAdMRAIDController controller = (DTBAdMRAIDController) obj;
                String str = DTBAdMRAIDController.MRAID_CLOSE;
                // The first press runs the MRAID close script, removes the touched view from its
                // parent and clears the controller's c field. Every event returns true, so moves
                // and releases are swallowed too.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    controller.evaluateJavascript("window.mraid.close();");
                    ((ViewGroup) v.getParent()).removeView(v);
                    controller.c = null;
                }
                return true;
            case 2:
                DTBAdMRAIDExpandedController expandedController = (DTBAdMRAIDExpandedController) obj;
                int i3 = DTBAdMRAIDExpandedController.p;
                // 0 is MotionEvent.ACTION_DOWN, so only the press closes the expanded part.
                if (event.getAction() == 0) {
                    expandedController.closeExpandedPartTwo();
                    return true;
                }
                return false;
            case 3:
                SearchView searchView = (SearchView) obj;
                int i4 = SearchView.F;
                // The keyboard is hidden only when b() holds. Returning false lets the touch
                // continue to the view.
                if (searchView.b()) {
                    searchView.clearFocusAndHideKeyboard();
                }
                return false;
            case 4:
                NtvStandardDisplayAdInjector ntvStandardDisplayAdInjector = (NtvStandardDisplayAdInjector) obj;
                return NtvStandardDisplayAdInjector.onTouch(ntvStandardDisplayAdInjector, v, event);
            case 5:
                DragStartHelper dragStartHelper = (DragStartHelper) obj;
                return dragStartHelper.onTouch(v, event);
            case 6:
                AccessibilityViewHolder holder = (AccessibilityViewHolder) obj;
                // 1 is MotionEvent.ACTION_UP, so taps are counted on release.
                if (event.getAction() == 1) {
                    // A gap over 300 ms, or a negative one, clears consecutiveTap before handleTap
                    // runs. For example, releases at 1000 ms and 1250 ms give a gap of 250, so
                    // handleTap sees true on the second tap.
                    long elapsed = SystemClock.uptimeMillis() - holder.lastTapTime;
                    if (elapsed < 0 || elapsed > 300) {
                        holder.consecutiveTap = false;
                    }
                    holder.handleTap();
                    holder.consecutiveTap = true;
                    // The time is sampled after handleTap, so the next gap is measured from when
                    // this tap's handling finished.
                    holder.lastTapTime = SystemClock.uptimeMillis();
                    return false;
                }
                return false;
            default:
                ApsInterstitialActivity apsInterstitial = (ApsInterstitialActivity) obj;
                ApsInterstitialActivity.Companion companion = ApsInterstitialActivity.Companion;
                // The default casts to ApsInterstitialActivity and acts on the press alone.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    apsInterstitial.b();
                    return true;
                }
                return false;
        }
    }


}
