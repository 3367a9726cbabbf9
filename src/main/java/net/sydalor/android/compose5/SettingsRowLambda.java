/*
 * Re-invokes one of two section-title composables with a captured title, modifier and change
 * flags. Kind 0 draws the push-settings SectionTitle, and any other kind draws the settings
 * screen's SettingsSectionTitle. The int passed alongside the Composer is unboxed and ignored.
 */
package net.sydalor.android.compose5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.torneren.android.app.feature_settings.ui.compose.PushSettingsScreenKt;
import com.torneren.android.app.feature_settings.ui.compose.SettingsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SettingsRowLambda implements Function2 {
    public final int kind;
    public final String title;
    public final Modifier modifier;
    public final int changed;

    /**
     * kind is the last constructor argument although it is the first field, so callers must pass
     * title, modifier, changed and kind in that order.
     */
    public SettingsRowLambda(String title, Modifier modifier, int changed, int kind) {
        this.kind = kind;
        this.title = title;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                float f = PushSettingsScreenKt.cardCornerRadius;
                // changed | 1 sets bit 0 before updateChangedFlags, as the default branch also
                // does. For example, changed 0 becomes updateChangedFlags(1).
                PushSettingsScreenKt.SectionTitle(this.title, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                SettingsScreenKt.SettingsSectionTitle(this.title, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
