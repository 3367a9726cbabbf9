/*
 * Holds a BrazeConfig and, when invoked, passes it to one of three places chosen by kind: a static
 * Braze method, the method t on Braze.Companion, or RuntimeAppConfigurationProvider.a.
 */
package net.sydalor.android.braze;

import com.braze.Braze;
import com.braze.configuration.BrazeConfig;
import com.braze.configuration.RuntimeAppConfigurationProvider;

import kotlin.jvm.functions.Function0;

public final class ConfigCall implements Function0 {
    public final BrazeConfig config;
    public final int kind;

    public ConfigCall(BrazeConfig brazeConfig, int i) {
        this.kind = i;
        this.config = brazeConfig;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        BrazeConfig brazeConfig = this.config;
        switch (i) {
            case 0:
                return Braze.H0(brazeConfig);
            case 1:
                // Kind 1 goes through the companion object rather than a static method on Braze
                // itself.
                return Braze.Companion.t(brazeConfig);
            default:
                return RuntimeAppConfigurationProvider.a(brazeConfig);
        }
    }
}
