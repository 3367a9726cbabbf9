/*
 * Builds the banner's slide animations for the helper: kind 0 loads the slide-in-from-top
 * animation, any other kind the slide-out-to-top one, both inflated with the banner view's
 * context. Each invoke calls AnimationUtils.loadAnimation, which returns a new Animation instance
 * every time.
 */
package net.sydalor.android.nowcast;

import android.view.animation.AnimationUtils;

import com.torneren.android.feature_nowcast.R;
import com.torneren.android.feature_nowcast.ui.VLBannerAnimationHelper;

import kotlin.jvm.functions.Function0;

public final class BannerAnimationProvider implements Function0 {
    public final int kind;
    public final VLBannerAnimationHelper helper;

    public BannerAnimationProvider(VLBannerAnimationHelper vLBannerAnimationHelper, int i) {
        this.kind = i;
        this.helper = vLBannerAnimationHelper;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AnimationUtils.loadAnimation(this.helper.bannerView.getContext(), R.anim.slide_in_top);
            default:
                return AnimationUtils.loadAnimation(this.helper.bannerView.getContext(), R.anim.slide_out_top);
        }
    }
}
