/*
 * Handles clicks on the main app bar: kind 0 routes to the static navigation handler and any other
 * kind to the action handler, both given the bar passed at construction. The clicked view itself
 * is ignored.
 */
package net.sydalor.android.appbar;

import android.view.View;

import com.torneren.android.app.customview.appbar.HTVMainAppbar;

public final class AppbarClickListener implements View.OnClickListener {
    public final int kind;
    public final HTVMainAppbar appbar;

    public AppbarClickListener(HTVMainAppbar hTVMainAppbar, int i) {
        this.kind = i;
        this.appbar = hTVMainAppbar;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                HTVMainAppbar.onNavigationClick(this.appbar);
                return;
            default:
                HTVMainAppbar.onActionClick(this.appbar);
                return;
        }
    }
}
