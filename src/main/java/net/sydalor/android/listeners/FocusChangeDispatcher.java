/*
 * Forwards global focus-change callbacks from a ViewTreeObserver to a target chosen by kind. Kind
 * 0 treats target as an ApsAdViewBase and rechecks its visibility. Any other kind treats target as
 * an NtvTracker and passes both the old and new focused views through.
 */
package net.sydalor.android.listeners;

import android.view.View;
import android.view.ViewTreeObserver;

import com.amazon.aps.ads.util.adview.ApsAdViewBase;

import net.sydalor.sdk.analytics.NtvTracker;

public final class FocusChangeDispatcher implements ViewTreeObserver.OnGlobalFocusChangeListener {
    public final Object target;
    public final int kind;

    public FocusChangeDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onGlobalFocusChanged(View view, View view2) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                // The casts depend on target matching kind. A mismatch throws ClassCastException
                // here, because the constructor does not check it.
                ApsAdViewBase adView = (ApsAdViewBase) obj;
                int l = ApsAdViewBase.l;
                adView.verifyIsVisible();
                return;
            default:
                NtvTracker ntvTracker = (NtvTracker) obj;
                NtvTracker.onGlobalFocusChanged(ntvTracker, view, view2);
                return;
        }
    }


}
