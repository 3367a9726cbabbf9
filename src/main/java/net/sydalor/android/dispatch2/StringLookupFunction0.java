/*
 * Captures one string and defers a single static call on it until invoke runs. The selector chosen
 * at construction picks a helper on TriggersProviderImpl, DefaultBannerWebViewClientListener,
 * Braze or BrazeUser, and that helper's result is returned. Nothing is computed at construction,
 * and each invoke call runs the helper again.
 */
package net.sydalor.android.dispatch2;

import com.braze.Braze;
import com.braze.BrazeUser;
import com.braze.ui.banners.listeners.DefaultBannerWebViewClientListener;
import com.welredor.android.TriggersProviderImpl;

import kotlin.jvm.functions.Function0;

public final class StringLookupFunction0 implements Function0 {
    /**
     * Values 0 to 28 map to distinct helpers; any other value, negatives included, falls to the
     * default BrazeUser.E call.
     */
    public final int selector;
    public final String argument;

    /**
     * Parameters come as (argument, selector), the reverse of the field order.
     */
    public StringLookupFunction0(String argument, int selector) {
        this.selector = selector;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0: {
                return TriggersProviderImpl.q(this.argument);
            }
            case 1: {
                return TriggersProviderImpl.j(this.argument);
            }
            case 2: {
                return DefaultBannerWebViewClientListener.c(this.argument);
            }
            case 3: {
                // Cases 3 to 26 all call Braze statics. The number-to-helper mapping is purely
                // positional, so inserting or reordering a case sends every stored selector value
                // to a different helper.
                return Braze.D2(this.argument);
            }
            case 4: {
                return Braze.p3(this.argument);
            }
            case 5: {
                return Braze.d3(this.argument);
            }
            case 6: {
                return Braze.p(this.argument);
            }
            case 7: {
                return Braze.m0(this.argument);
            }
            case 8: {
                return Braze.R2(this.argument);
            }
            case 9: {
                return Braze.n2(this.argument);
            }
            case 10: {
                return Braze.b2(this.argument);
            }
            case 11: {
                return Braze.u(this.argument);
            }
            case 12: {
                return Braze.V0(this.argument);
            }
            case 13: {
                return Braze.U1(this.argument);
            }
            case 14: {
                return Braze.e3(this.argument);
            }
            case 15: {
                return Braze.h0(this.argument);
            }
            case 16: {
                return Braze.O0(this.argument);
            }
            case 17: {
                return Braze.Y(this.argument);
            }
            case 18: {
                return Braze.O1(this.argument);
            }
            case 19: {
                return Braze.B(this.argument);
            }
            case 20: {
                return Braze.M(this.argument);
            }
            case 21: {
                return Braze.U2(this.argument);
            }
            case 22: {
                return Braze.p1(this.argument);
            }
            case 23: {
                return Braze.j3(this.argument);
            }
            case 24: {
                return Braze.L1(this.argument);
            }
            case 25: {
                return Braze.n1(this.argument);
            }
            case 26: {
                return Braze.b(this.argument);
            }
            case 27: {
                // Cases 27 and 28 and the default use BrazeUser helpers instead of Braze.
                return BrazeUser.i(this.argument);
            }
            case 28: {
                return BrazeUser.m(this.argument);
            }
            default: {
                return BrazeUser.E(this.argument);
            }
        }
    }
}
