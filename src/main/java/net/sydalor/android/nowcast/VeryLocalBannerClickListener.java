/*
 * Forwards clicks on the very-local banner to the nowcast activity's view model: kind 0 reports a
 * banner click, any other kind a dismiss click. The view model comes from the activity's lazy
 * holder, so the first click may create it, and the clicked view is unused.
 */
package net.sydalor.android.nowcast;

import android.view.View;

import com.torneren.android.feature_nowcast.presentation.NowcastViewModel;
import com.torneren.android.feature_nowcast.ui.NowcastActivity;

public final class VeryLocalBannerClickListener implements View.OnClickListener {
    public final int kind;
    public final NowcastActivity activity;

    public VeryLocalBannerClickListener(NowcastActivity nowcastActivity, int i) {
        this.kind = i;
        this.activity = nowcastActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((NowcastViewModel) this.activity.viewModelLazy.getValue()).onVeryLocalBannerClicked();
                return;
            default:
                ((NowcastViewModel) this.activity.viewModelLazy.getValue()).onVeryLocalBannerDismissClicked();
                return;
        }
    }
}
