/*
 * Holds only a selector. When invoked as a Function0, it returns the result of one of thirty
 * no-argument static calls spread over Braze.Companion, BrazeActivityLifecycleCallbackListener,
 * BrazeBootReceiver and BrazeUser. The selector is final and no other state is kept, so one
 * instance makes the same call each time it is invoked.
 */
package net.sydalor.android.braze;

import com.braze.Braze;
import com.braze.BrazeActivityLifecycleCallbackListener;
import com.braze.BrazeBootReceiver;
import com.braze.BrazeUser;

import kotlin.jvm.functions.Function0;

public final class BrazeCompanionGetterCall implements Function0 {
    /**
     * Cases 0 to 12 go to Braze.Companion, 13 to 15 to BrazeActivityLifecycleCallbackListener, 16
     * to BrazeBootReceiver, and 17 upward to BrazeUser.
     */
    public final int $kind;

    public BrazeCompanionGetterCall(int kind) {
        this.$kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            case 0:
                return Braze.Companion.K();
            case 1:
                return Braze.Companion.f();
            case 2:
                return Braze.Companion.k();
            case 3:
                return Braze.Companion.d();
            case 4:
                return Braze.Companion.v();
            case 5:
                return Braze.Companion.m();
            case 6:
                return Braze.Companion.l();
            case 7:
                return Braze.Companion.i();
            case 8:
                return Braze.Companion.H();
            case 9:
                return Braze.Companion.s();
            case 10:
                return Braze.Companion.c();
            case 11:
                return Braze.Companion.O();
            case 12:
                return Braze.Companion.w();
            case 13:
                return BrazeActivityLifecycleCallbackListener.c();
            case 14:
                return BrazeActivityLifecycleCallbackListener.i();
            case 15:
                return BrazeActivityLifecycleCallbackListener.g();
            case 16:
                return BrazeBootReceiver.a();
            case 17:
                return BrazeUser.z();
            case 18:
                return BrazeUser.r();
            case 19:
                return BrazeUser.a0();
            case 20:
                return BrazeUser.g0();
            case 21:
                return BrazeUser.s();
            case 22:
                return BrazeUser.R();
            case 23:
                return BrazeUser.j();
            case 24:
                return BrazeUser.g();
            case 25:
                return BrazeUser.f();
            case 26:
                return BrazeUser.e();
            case 27:
                return BrazeUser.Z();
            case 28:
                return BrazeUser.y();
            // Catches kind 29 and any value not matched above, so an out-of-range kind such as 30
            // or -1 still calls BrazeUser.U instead of failing.
            default:
                return BrazeUser.U();
        }
    }
}
