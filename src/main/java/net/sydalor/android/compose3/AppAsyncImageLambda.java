/*
 * Captures every argument of one AppAsyncImage call so the composable can be called again later
 * with the same inputs. invoke casts its first argument to the Composer and unboxes and drops the
 * second. It then passes the stored fields in their original order to
 * AppAsyncImageKt.AppAsyncImage_PA9ru4M and returns Unit.
 */
package net.sydalor.android.compose3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.unit.Dp;

import com.torneren.android.app.ui.compose.AppAsyncImageKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AppAsyncImageLambda implements Function2 {
    public final String url;
    public final String contentDescription;
    public final Modifier modifier;
    public final Dp width;
    public final Dp height;
    public final Painter placeholder;
    public final Painter error;
    public final Painter fallback;
    public final ContentScale contentScale;
    /**
     * changed and defaults are bit masks handed back to the composable on each invoke, and
     * defaults is passed unchanged.
     */
    public final int changed;
    public final int defaults;

    public AppAsyncImageLambda(String url, String contentDescription, Modifier modifier, Dp width, Dp height, Painter placeholder, Painter error, Painter fallback, ContentScale contentScale, int changed, int defaults) {
        this.url = url;
        this.contentDescription = contentDescription;
        this.modifier = modifier;
        this.width = width;
        this.height = height;
        this.placeholder = placeholder;
        this.error = error;
        this.fallback = fallback;
        this.contentScale = contentScale;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // changed | 1 sets the lowest bit before updateChangedFlags adjusts the mask; for a stored
        // changed of 0 the call receives updateChangedFlags(1).
        AppAsyncImageKt.AppAsyncImage_PA9ru4M(this.url, this.contentDescription, this.modifier, this.width, this.height, this.placeholder, this.error, this.fallback, this.contentScale, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
