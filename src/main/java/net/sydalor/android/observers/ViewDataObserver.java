/*
 * Relays adapter changes and invalidations to the widget showing the data. The target is kept as
 * Object and cast on every callback, so a kind that does not match the target's class fails with
 * ClassCastException at notification time.
 */
package net.sydalor.android.observers;

import android.database.DataSetObserver;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Forwards adapter changes to its target: kind 0 is a ViewPager, kind 1 a ListPopupWindow,
 * any other kind a TabLayout.
 */
public final class ViewDataObserver extends DataSetObserver {
    public final int kind;
    public final Object target;

    public ViewDataObserver(Object obj, int i) {
        super();
        this.kind = i;
        this.target = obj;
    }

    @Override // android.database.DataSetObserver
    public final void onChanged() {
        switch (this.kind) {
            case 0:
                ((ViewPager) this.target).c();
                return;
            case 1:
                ListPopupWindow popup = (ListPopupWindow) this.target;
                // A data change re-shows only a popup already on screen; a hidden popup stays
                // hidden.
                if (popup.isShowing()) {
                    popup.show();
                    return;
                }
                return;
            default:
                ((TabLayout) this.target).g();
                return;
        }
    }

    @Override // android.database.DataSetObserver
    public final void onInvalidated() {
        switch (this.kind) {
            case 0:
                ((ViewPager) this.target).c();
                return;
            case 1:
                ((ListPopupWindow) this.target).dismiss();
                return;
            default:
                ((TabLayout) this.target).g();
                return;
        }
    }
}
