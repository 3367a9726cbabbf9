/*
 * Re-runs the SettingSwitch composable with the checked state, enabled flag and change callback
 * captured at construction. It acts as a function of a Composer and an int, and the int is unboxed
 * and ignored.
 */
package net.sydalor.android.compose5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.torneren.android.app.feature_settings.ui.compose.PushSettingsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PushSettingsToggleLambda implements Function2 {
    public final boolean checked;
    public final boolean enabled;
    public final Function1 onCheckedChange;
    public final int changed;

    public PushSettingsToggleLambda(boolean checked, boolean enabled, Function1 onCheckedChange, int changed) {
        this.checked = checked;
        this.enabled = enabled;
        this.onCheckedChange = onCheckedChange;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        float f = PushSettingsScreenKt.cardCornerRadius;
        // Bit 0 is set in the captured change flags before updateChangedFlags adjusts them. For
        // example, changed 4 is passed as updateChangedFlags(5), so the call is always made with
        // that bit on.
        PushSettingsScreenKt.SettingSwitch(this.checked, this.enabled, this.onCheckedChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
