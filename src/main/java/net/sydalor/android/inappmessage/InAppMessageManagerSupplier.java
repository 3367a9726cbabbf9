/*
 * Kotlin Function0 whose invoke runs one of a fixed set of zero-argument static calls, chosen by
 * the id given at construction, and returns that call's result. Ids 0 to 16 go to
 * BrazeInAppMessageManager, and 17 to 28 go to DefaultInAppMessageViewWrapper, as does the default
 * branch. Instances hold no other state, so repeated invokes repeat the same call.
 */
package net.sydalor.android.inappmessage;

import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper;

import kotlin.jvm.functions.Function0;

public final class InAppMessageManagerSupplier implements Function0 {
    /**
     * Fixed at construction with no range check, so a value outside 0 to 28 selects the default
     * call instead of failing.
     */
    public final int id;

    public InAppMessageManagerSupplier(int i) {
        this.id = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return BrazeInAppMessageManager.l0();
            case 1:
                return BrazeInAppMessageManager.t();
            case 2:
                return BrazeInAppMessageManager.a0();
            case 3:
                return BrazeInAppMessageManager.q();
            case 4:
                return BrazeInAppMessageManager.x();
            case 5:
                return BrazeInAppMessageManager.y();
            case 6:
                return BrazeInAppMessageManager.m();
            case 7:
                return BrazeInAppMessageManager.E();
            case 8:
                return BrazeInAppMessageManager.U();
            case 9:
                return BrazeInAppMessageManager.l();
            case 10:
                return BrazeInAppMessageManager.n();
            case 11:
                return BrazeInAppMessageManager.d0();
            case 12:
                return BrazeInAppMessageManager.o();
            case 13:
                return BrazeInAppMessageManager.h0();
            case 14:
                return BrazeInAppMessageManager.Q();
            case 15:
                return BrazeInAppMessageManager.L();
            case 16:
                return BrazeInAppMessageManager.I();
            // From id 17 on, the target class changes to DefaultInAppMessageViewWrapper, so ids 17
            // to 28 and the default never touch BrazeInAppMessageManager.
            case 17:
                return DefaultInAppMessageViewWrapper.o();
            case 18:
                return DefaultInAppMessageViewWrapper.j();
            case 19:
                return DefaultInAppMessageViewWrapper.d();
            case 20:
                return DefaultInAppMessageViewWrapper.e();
            case 21:
                return DefaultInAppMessageViewWrapper.l();
            case 22:
                return DefaultInAppMessageViewWrapper.g();
            case 23:
                return DefaultInAppMessageViewWrapper.f();
            case 24:
                return DefaultInAppMessageViewWrapper.k();
            case 25:
                return DefaultInAppMessageViewWrapper.r();
            case 26:
                return DefaultInAppMessageViewWrapper.t();
            case 27:
                return DefaultInAppMessageViewWrapper.p();
            case 28:
                return DefaultInAppMessageViewWrapper.q();
            // Reached by 29 and by any unlisted id, negatives included.
            default:
                return DefaultInAppMessageViewWrapper.u();
        }
    }
}
