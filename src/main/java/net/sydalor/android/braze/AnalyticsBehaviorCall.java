/*
 * Defers one of two calls that take a DelayedInitializationAnalyticsBehavior, chosen by kind,
 * until invoke runs the Function0.
 */
package net.sydalor.android.braze;

import bo.app.u4;

import com.braze.Braze;
import com.braze.enums.DelayedInitializationAnalyticsBehavior;

import kotlin.jvm.functions.Function0;

public final class AnalyticsBehaviorCall implements Function0 {
    public final int $kind;
    public final DelayedInitializationAnalyticsBehavior $behavior;

    public AnalyticsBehaviorCall(DelayedInitializationAnalyticsBehavior delayedInitializationAnalyticsBehavior, int kind) {
        this.$kind = kind;
        this.$behavior = delayedInitializationAnalyticsBehavior;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 reaches the Braze.Companion call. Every nonzero kind, such as 1 or -1, goes
        // to u4.a.
        if (this.$kind != 0) {
            return u4.a(this.$behavior);
        }
        return Braze.Companion.L(this.$behavior);
    }
}
