/*
 * Layout that holds one ad view and the screen orientation it was shown in, and lets go of that
 * view when it is detached from its window.
 */
package net.sydalor.android.ads;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdView;

public final class AdContainerView extends LinearLayout {
    public View adView;
    public int orientation;

    public AdContainerView(Context context) {
        super(context);
    }

    @Override // android.view.ViewGroup, android.view.View
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A DTBAdView is told its ad was removed only when the detach happens in the stored
        // orientation; in any other orientation the reference is just dropped.
        if (this.orientation == AdRegistration.getContext().getResources().getConfiguration().orientation) {
            View view = this.adView;
            if (view instanceof DTBAdView) {
                ((DTBAdView) view).onAdRemoved();
            }
            this.adView = null;
        }
        this.adView = null;
    }
}
