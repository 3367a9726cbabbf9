/*
 * Wraps one Activity and a selector so that a zero-argument Function0 can later run one of eight
 * static calls on BrazeActivityLifecycleCallbackListener or BrazeInAppMessageManager. The caller
 * picks the call at construction through kind. invoke switches on it, passes the stored activity
 * and returns whatever that call returns.
 */
package net.sydalor.android.braze;

import android.app.Activity;

import com.braze.BrazeActivityLifecycleCallbackListener;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

import kotlin.jvm.functions.Function0;

public final class ActivityCall implements Function0 {
    /**
     * Picks the branch in invoke. Values 0 to 6 each map to one call, and every other value,
     * including negatives, falls to the default.
     */
    public final int $kind;
    public final Activity $activity;

    public ActivityCall(Activity activity, int kind) {
        this.$kind = kind;
        this.$activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            case 0:
                return BrazeActivityLifecycleCallbackListener.h(this.$activity);
            case 1:
                return BrazeActivityLifecycleCallbackListener.d(this.$activity);
            case 2:
                return BrazeActivityLifecycleCallbackListener.a(this.$activity);
            case 3:
                return BrazeActivityLifecycleCallbackListener.b(this.$activity);
            case 4:
                return BrazeActivityLifecycleCallbackListener.j(this.$activity);
            case 5:
                return BrazeInAppMessageManager.N(this.$activity);
            case 6:
                return BrazeInAppMessageManager.i0(this.$activity);
            // Handles kind 7 and any value outside 0..6, so an unexpected kind still makes the
            // BrazeInAppMessageManager.k0 call.
            default:
                return BrazeInAppMessageManager.k0(this.$activity);
        }
    }
}
