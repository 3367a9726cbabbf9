/*
 * Re-runs one of two back-handler composables with the enabled flag, callback and flag values this
 * object was built with, so a composer can call the same back-handler setup again later. A variant
 * of 0 calls the activity-compose BackHandler, and any other value calls the material3 internal
 * BackHandler.
 */
package net.sydalor.android.compose;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.material3.internal.BackHandler_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BackHandlerContent implements Function2 {
    public final int variant;
    public final int changed;
    public final int defaults;
    public final Function0 onBack;
    public final boolean enabled;

    public BackHandlerContent(boolean z, Function0 function0, int i, int i2, int i3) {
        this.variant = i3;
        this.enabled = z;
        this.onBack = function0;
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
                BackHandlerKt.BackHandler(this.enabled, this.onBack, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                BackHandler_androidKt.BackHandler(this.enabled, this.onBack, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
