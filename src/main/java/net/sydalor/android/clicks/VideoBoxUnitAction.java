/*
 * A callback for a local video box unit that either opens the unit's box URL in a browser or opens
 * the detail screen for the unit's media. The mode is not passed in. The constructor that takes
 * the holder first sets selector 0, and the one that takes the unit first sets selector 1. Both
 * paths use the navigator from the holder's navigatorLazy and return Unit.
 */
package net.sydalor.android.clicks;

import com.elnefen.magnumapi.network.model.content.support.MediaStub;
import com.elnefen.magnumapi.network.model.unit.VL1BoxUnit;
import com.torneren.android.app.application.HTVActivity;
import com.torneren.android.app.feed.views.VL1BoxViewHolder;
import com.torneren.android.app.utils.INavigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VideoBoxUnitAction implements Function0 {
    // 0 opens the box URL, 1 opens the media detail screen.
    public final int classId;
    public final HTVActivity activity;
    public final VL1BoxViewHolder holder;
    public final VL1BoxUnit unit;

    public VideoBoxUnitAction(VL1BoxViewHolder vL1BoxViewHolder, HTVActivity hTVActivity, VL1BoxUnit vL1BoxUnit) {
        this.classId = 0;
        this.holder = vL1BoxViewHolder;
        this.activity = hTVActivity;
        this.unit = vL1BoxUnit;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        HTVActivity hTVActivity = this.activity;
        VL1BoxViewHolder vL1BoxViewHolder = this.holder;
        VL1BoxUnit vL1BoxUnit = this.unit;
        switch (this.classId) {
            case 0:
                VL1BoxViewHolder.Companion companion = VL1BoxViewHolder.Companion;
                ((INavigator) vL1BoxViewHolder.navigatorLazy.getValue()).launchBrowser(hTVActivity, vL1BoxUnit.getVerylocalboxUrl());
                return Unit.INSTANCE;
            default:
                VL1BoxViewHolder.Companion companion2 = VL1BoxViewHolder.Companion;
                MediaStub media = vL1BoxUnit.getMedia();
                // A unit without media makes this call do nothing, and it still returns Unit.
                if (media != null) {
                    ((INavigator) vL1BoxViewHolder.navigatorLazy.getValue()).startBrowseDetailActivity(hTVActivity, media);
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Only the parameter order separates this constructor from the browser one; putting the unit
     * first selects the detail-screen path.
     */
    public VideoBoxUnitAction(VL1BoxUnit vL1BoxUnit, VL1BoxViewHolder vL1BoxViewHolder, HTVActivity hTVActivity) {
        this.classId = 1;
        this.unit = vL1BoxUnit;
        this.holder = vL1BoxViewHolder;
        this.activity = hTVActivity;
    }
}
