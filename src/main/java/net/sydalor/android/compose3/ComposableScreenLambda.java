/*
 * Captures the arguments of one of three composables that each take a text, a click callback and a
 * Modifier, so the chosen one can be called again with a Composer. variant picks the target: 0
 * calls CcpaDoNotSellButton, 1 calls CommonComponentsKt.ErrorTimeoutView, and any other value
 * calls SettingsScreenKt.SettingsRow. invoke copies the changed and defaults masks first and
 * forwards the stored fields in each target's own parameter order.
 */
package net.sydalor.android.compose3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.torneren.android.app.feature_settings.ui.compose.SettingsScreenKt;
import com.torneren.android.app.ui.compose.CcpaDoNotSellButtonKt;
import com.torneren.android.app.ui.compose.CommonComponentsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableScreenLambda implements Function2 {
    public final int variant;
    public final Function0 onClick;
    public final Modifier modifier;
    public final String text;
    public final int changed;
    public final int defaults;

    /**
     * Always selects variant 1, ErrorTimeoutView, and its onClick, modifier, text order matches
     * that call.
     */
    public ComposableScreenLambda(Function0 onClick, Modifier modifier, String text, int changed, int defaults) {
        this.variant = 1;
        this.onClick = onClick;
        this.modifier = modifier;
        this.text = text;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * variant is taken as given. 0 and 1 pick their named branches, and every other value,
     * negatives included, reaches SettingsRow.
     */
    public ComposableScreenLambda(String text, Function0 onClick, Modifier modifier, int changed, int defaults, int variant) {
        this.variant = variant;
        this.text = text;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int changed = this.changed;
        int defaults = this.defaults;
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int marker = CcpaDoNotSellButtonKt.marker;
                // As in every branch, changed | 1 sets the lowest bit before updateChangedFlags.
                // The second invoke argument is unboxed only through its Integer cast, and its
                // value is not used.
                CcpaDoNotSellButtonKt.CcpaDoNotSellButton(this.text, this.onClick, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int marker = CommonComponentsKt.marker;
                CommonComponentsKt.ErrorTimeoutView(this.onClick, this.modifier, this.text, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Any variant other than 0 and 1 ends here, with text passed first as in the CCPA
                // branch.
                SettingsScreenKt.SettingsRow(this.text, this.onClick, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
