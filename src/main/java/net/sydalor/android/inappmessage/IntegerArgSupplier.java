/*
 * Defers a call that takes the boxed Integer captured at construction; the id picks the target,
 * BrazeInAppMessageManager for 0, g6 for 1, and BrazeNotificationUtils for 2, 3 and any other id.
 */
package net.sydalor.android.inappmessage;

import bo.app.g6;

import com.braze.push.BrazeNotificationUtils;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

import kotlin.jvm.functions.Function0;

public final class IntegerArgSupplier implements Function0 {
    public final int id;
    /**
     * Kept boxed and passed on without unboxing, so this class never unboxes a null itself.
     */
    public final Integer value;

    public IntegerArgSupplier(Integer num, int i) {
        this.id = i;
        this.value = num;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return BrazeInAppMessageManager.f0(this.value);
            case 1:
                return g6.b(this.value);
            case 2:
                return BrazeNotificationUtils.G(this.value);
            case 3:
                return BrazeNotificationUtils.Z(this.value);
            default:
                return BrazeNotificationUtils.c0(this.value);
        }
    }
}
