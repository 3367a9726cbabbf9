/*
 * Captures a feature flag and a kind code as a no-argument function. On invoke the flag goes to
 * one of seven static calls: codes 0 to 5 each select a fixed method, and any other value uses the
 * data-store provider's companion call in the default branch.
 */
package net.sydalor.android.dispatch6;

import bo.app.g8;

import com.braze.models.FeatureFlag;
import com.braze.storage.FeatureFlagsDataStoreProvider;

import kotlin.jvm.functions.Function0;

public final class FeatureFlagDispatch implements Function0 {
    public final int kind;
    public final FeatureFlag flag;

    public FeatureFlagDispatch(FeatureFlag flag, int kind) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        FeatureFlag flag = this.flag;
        switch (kind) {
            case 0:
                return g8.a(flag);
            case 1:
                return bo.app.j1.b(flag);
            case 2:
                return FeatureFlag.c(flag);
            case 3:
                return FeatureFlag.e(flag);
            case 4:
                return FeatureFlag.g(flag);
            case 5:
                return FeatureFlag.f(flag);
            // Any kind outside 0 to 5 lands here, so out-of-range codes do not fail.
            default:
                return FeatureFlagsDataStoreProvider.Companion.a(flag);
        }
    }
}
