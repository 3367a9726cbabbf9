/*
 * Wraps a choice among zero-argument static calls on Braze configuration and in-app message
 * manager classes as a Kotlin Function0, so a caller can hold the call and run it later. The
 * integer given at construction fixes which call runs, and invoke returns that call's result
 * unchanged. No other state is kept, so one instance runs the same call every time.
 */
package net.sydalor.android.config;

import com.braze.configuration.BrazeConfigurationProvider;
import com.braze.configuration.CachedConfigurationProvider;
import com.braze.configuration.RuntimeAppConfigurationProvider;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

import kotlin.jvm.functions.Function0;

public final class ConfigProviderSupplier implements Function0 {
    /**
     * Selector read by invoke; it is final, so it is set once in the constructor, and values 0 to
     * 28 each map to their own call.
     */
    public final int id;

    public ConfigProviderSupplier(int i) {
        this.id = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Id 0 goes to BrazeConfigurationProvider, 1 and 2 to CachedConfigurationProvider, 3 to
        // RuntimeAppConfigurationProvider, and 4 to 28 to BrazeInAppMessageManager; any other
        // value, for example 29, -1 or 100, falls to the default branch, so the switch itself
        // rejects no id.
        switch (this.id) {
            case 0:
                return BrazeConfigurationProvider.q();
            case 1:
                return CachedConfigurationProvider.b();
            case 2:
                return CachedConfigurationProvider.e();
            case 3:
                return RuntimeAppConfigurationProvider.c();
            case 4:
                return BrazeInAppMessageManager.C();
            case 5:
                return BrazeInAppMessageManager.R();
            case 6:
                return BrazeInAppMessageManager.n0();
            case 7:
                return BrazeInAppMessageManager.Z();
            case 8:
                return BrazeInAppMessageManager.S();
            case 9:
                return BrazeInAppMessageManager.P();
            case 10:
                return BrazeInAppMessageManager.s();
            case 11:
                return BrazeInAppMessageManager.O();
            case 12:
                return BrazeInAppMessageManager.w();
            case 13:
                return BrazeInAppMessageManager.W();
            case 14:
                return BrazeInAppMessageManager.G();
            case 15:
                return BrazeInAppMessageManager.j0();
            case 16:
                return BrazeInAppMessageManager.D();
            case 17:
                return BrazeInAppMessageManager.v();
            case 18:
                return BrazeInAppMessageManager.z();
            case 19:
                return BrazeInAppMessageManager.B();
            case 20:
                return BrazeInAppMessageManager.V();
            case 21:
                return BrazeInAppMessageManager.e0();
            case 22:
                return BrazeInAppMessageManager.p();
            case 23:
                return BrazeInAppMessageManager.Y();
            case 24:
                return BrazeInAppMessageManager.T();
            case 25:
                return BrazeInAppMessageManager.m0();
            case 26:
                return BrazeInAppMessageManager.F();
            case 27:
                return BrazeInAppMessageManager.H();
            case 28:
                return BrazeInAppMessageManager.A();
            default:
                return BrazeInAppMessageManager.k();
        }
    }
}
