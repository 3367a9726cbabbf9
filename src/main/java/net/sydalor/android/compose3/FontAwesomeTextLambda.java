/*
 * Captures the arguments of one FontAwesomeText call so it can be run again with a Composer.
 * invoke passes the stored text, modifier, color, size and weight to
 * CommonComponentsKt.FontAwesomeText_jxWH9Kg.
 */
package net.sydalor.android.compose3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;

import com.torneren.android.app.ui.compose.CommonComponentsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FontAwesomeTextLambda implements Function2 {
    public final String text;
    public final Modifier modifier;
    /**
     * color and fontSize are kept as raw long values and forwarded unchanged, never decoded here.
     */
    public final long color;
    public final long fontSize;
    public final FontWeight fontWeight;
    public final int changed;
    public final int defaults;

    public FontAwesomeTextLambda(String text, Modifier modifier, long color, long fontSize, FontWeight fontWeight, int changed, int defaults) {
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        FontWeight fontWeight = this.fontWeight;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int marker = CommonComponentsKt.marker;
        // changed | 1 sets the lowest bit of the stored mask before updateChangedFlags, while
        // defaults is forwarded as stored.
        CommonComponentsKt.FontAwesomeText_jxWH9Kg(this.text, this.modifier, this.color, this.fontSize, fontWeight, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
