/*
 * Defers a call that takes the in-app message captured at construction: invoke passes it to one of
 * three BrazeInAppMessageManager methods for ids 0 to 2, or to InAppMessageManagerBase for any
 * other id, and returns the result.
 */
package net.sydalor.android.inappmessage;

import com.braze.models.inappmessage.IInAppMessage;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.braze.ui.inappmessage.InAppMessageManagerBase;

import kotlin.jvm.functions.Function0;

public final class InAppMessageSupplier implements Function0 {
    public final int id;
    public final IInAppMessage message;

    public InAppMessageSupplier(IInAppMessage iInAppMessage, int i) {
        this.id = i;
        this.message = iInAppMessage;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The stored message is passed as is, so a null given to the constructor reaches the
        // chosen method.
        switch (this.id) {
            case 0:
                return BrazeInAppMessageManager.g0(this.message);
            case 1:
                return BrazeInAppMessageManager.M(this.message);
            case 2:
                return BrazeInAppMessageManager.b0(this.message);
            default:
                return InAppMessageManagerBase.i(this.message);
        }
    }
}
