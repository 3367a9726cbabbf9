/*
 * Restarts one of two composables with captured arguments: kind 0 calls ClosingsLabel, and kind 1
 * calls BreakingNewsBar, each with the stored text, modifier and default mask.
 */
package net.sydalor.android.closings2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.torneren.android.app.ui.compose.CommonComponentsKt;
import com.torneren.android.feature_closings.ui.compose.ClosingsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenComposableLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final String text;
    public final int changed;
    public final int defaults;

    /**
     * The text-first signature sets kind 0, the ClosingsLabel call; parameter order alone
     * separates it from the other constructor.
     */
    public ScreenComposableLambda(String str, Modifier modifier, int i, int i2) {
        this.kind = 0;
        this.text = str;
        this.modifier = modifier;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * The modifier-first signature sets kind 1, the BreakingNewsBar call.
     */
    public ScreenComposableLambda(Modifier modifier, String text, int i, int i2) {
        this.kind = 1;
        this.modifier = modifier;
        this.text = text;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int i = ClosingsScreenKt.initFlag;
                Modifier modifier = this.modifier;
                // The incoming Integer is unboxed but not used; the stored changed flags, with the
                // low bit set, pass through updateChangedFlags, and defaults is passed unchanged.
                ClosingsScreenKt.ClosingsLabel(this.text, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int i2 = CommonComponentsKt.initFlag;
                Modifier modifier2 = this.modifier;
                // Flags are handled the same way as in kind 0, with the modifier first to match
                // BreakingNewsBar's parameter order.
                CommonComponentsKt.BreakingNewsBar(modifier2, this.text, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
