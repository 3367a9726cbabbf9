/*
 * Supplies a child view of the content app bar on each invoke: kind 0 looks up the title text
 * view, any other kind the share image view. findViewById returns null when the id is absent, and
 * the casts pass that null through.
 */
package net.sydalor.android.appbar;

import android.widget.ImageView;
import android.widget.TextView;

import com.torneren.android.app.R;
import com.torneren.android.app.customview.appbar.HTVContentAppbar;

import kotlin.jvm.functions.Function0;

public final class AppbarViewFinder implements Function0 {
    public final int kind;
    public final HTVContentAppbar appbar;

    public AppbarViewFinder(HTVContentAppbar hTVContentAppbar, int i) {
        this.kind = i;
        this.appbar = hTVContentAppbar;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return (TextView) this.appbar.findViewById(R.id.appbarTitleTV);
            default:
                return (ImageView) this.appbar.findViewById(R.id.appbarShareIV);
        }
    }
}
