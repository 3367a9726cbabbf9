/*
 * Re-runs one of two predictive back-handler composables with the enabled flag, the stored
 * two-argument content function and the flag values this object was built with. A variant of 0
 * calls the activity-compose PredictiveBackHandler, and any other value calls the material3
 * internal one.
 */
package net.sydalor.android.compose;

import androidx.activity.compose.PredictiveBackHandlerKt;
import androidx.compose.material3.internal.BackHandler_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PredictiveBackHandlerContent implements Function2 {
    public final int variant;
    public final int changed;
    public final int defaults;
    public final Function2 content;
    public final boolean enabled;

    public PredictiveBackHandlerContent(boolean z, Function2 function2, int i, int i2, int i3) {
        this.variant = i3;
        this.enabled = z;
        this.content = function2;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (variant) {
            case 0:
                // The lowest bit of the stored changed flags is set before updateChangedFlags
                // adjusts them, and the defaults mask is passed on as stored.
                PredictiveBackHandlerKt.PredictiveBackHandler(this.enabled, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                BackHandler_androidKt.PredictiveBackHandler(this.enabled, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
