/*
 * Stores every argument of one Material Snackbar call, so the call can be repeated later with the
 * same values whenever a composer invokes this function.
 */
package net.sydalor.android.compose6;

import androidx.compose.material.SnackbarKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SnackbarComposable implements Function2 {
    public final Function2 action;
    public final boolean actionOnNewLine;
    public final long backgroundColor;
    public final float elevation;
    public final Function2 content;
    public final long contentColor;
    public final Modifier modifier;
    public final Shape shape;
    /**
     * Changed-parameter bits of the stored call; defaultFlags marks which parameters take their
     * defaults.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public SnackbarComposable(Modifier modifier, Function2 action, boolean actionOnNewLine, Shape shape, long backgroundColor, long contentColor, float elevation, Function2 content, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.action = action;
        this.actionOnNewLine = actionOnNewLine;
        this.shape = shape;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.elevation = elevation;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Setting bit 0 before updateChangedFlags marks the repeated call as forced; for example
        // stored flags 6 become 7 before the conversion.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        SnackbarKt.Snackbar_7zSek6w(this.modifier, this.action, this.actionOnNewLine, this.shape, this.backgroundColor, this.contentColor, this.elevation, this.content, composer, updateChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
