/*
 * Re-runs ReportDrawnAfter with the stored block and flags, so a composer can call that reporting
 * step again. Both switch branches make the identical call, so the variant value does not change
 * the outcome. The lowest bit of the stored changed flags is set before updateChangedFlags adjusts
 * them.
 */
package net.sydalor.android.compose;

import androidx.activity.compose.ReportDrawnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReportDrawnAfterContent implements Function2 {
    public final int variant;
    public final Function1 block;
    public final int changed;

    public ReportDrawnAfterContent(int i, int i2, Function1 function1) {
        this.variant = i2;
        this.block = function1;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (variant) {
            case 0:
                ReportDrawnKt.ReportDrawnAfter(this.block, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                ReportDrawnKt.ReportDrawnAfter(this.block, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
