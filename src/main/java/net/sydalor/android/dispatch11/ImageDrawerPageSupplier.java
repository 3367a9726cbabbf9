/*
 * Produces one of three values depending on the kind fixed at construction. Kind 0 passes the
 * float and an ImageView to BrazeImageUtils.o. Kind 1 turns a DrawerState's current offset into a
 * fraction between 0 and 1. Any other kind builds a log line reporting a page percentage. The
 * two-argument constructor always picks that last branch.
 */
package net.sydalor.android.dispatch11;

import android.widget.ImageView;

import androidx.compose.material.DrawerKt;
import androidx.compose.material.DrawerState;

import com.braze.support.BrazeImageUtils;
import com.welredor.android.internal.PageTrackerSyntax$DefaultImpls$1;

import kotlin.jvm.functions.Function0;

public final class ImageDrawerPageSupplier implements Function0 {
    public final int kind;
    public final float $t;
    public final Object target;

    /**
     * The target must match the kind, ImageView for 0 and DrawerState for 1, or the cast in invoke
     * throws ClassCastException.
     */
    public ImageDrawerPageSupplier(float f, Object obj, int i) {
        this.kind = i;
        this.target = obj;
        this.$t = f;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        float t = this.$t;
        Object target = this.target;
        switch (kind) {
            case 0:
                return BrazeImageUtils.o(t, (ImageView) target);
            case 1:
                DrawerState drawerState = (DrawerState) target;
                float drawerValue = DrawerKt.a;
                // Example with t = -300 and requireOffset = -150: offset is 150 and 0 - t is 300,
                // so the fraction is 0.5. An offset of 0 gives 1, and an offset equal to t gives
                // 0.
                float offset = drawerState.requireOffset$material() - t;
                // Fraction clamped to [0, 1]; a NaN fraction is passed through unchanged
                float fraction = (offset / (0.0f - t)) < 0.0f ? 0.0f : offset / (0.0f - t);
                return fraction > 1.0f ? Float.valueOf(1.0f) : Float.valueOf(fraction);
            default:
                // The float is scaled, not rounded: t = 0.25f prints as "25.0%".
                return "Page percentage viewed updated (id: " + ((PageTrackerSyntax$DefaultImpls$1) target).b.getS() + ") to " + (t * 100) + '%';
        }
    }

    /**
     * Fixes kind at 2, so invoke takes the message branch and the cast to the tracker type there
     * always matches.
     */
    public ImageDrawerPageSupplier(PageTrackerSyntax$DefaultImpls$1 pageTracker, float f) {
        this.kind = 2;
        this.target = pageTracker;
        this.$t = f;
    }
}
