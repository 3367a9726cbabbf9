/*
 * Touch listener that opens the stored URL in a browser through the view holder's navigator when a
 * touch is released.
 */
package net.sydalor.android.listeners2;

import android.view.MotionEvent;
import android.view.View;

import com.torneren.android.app.utils.INavigator;
import com.torneren.android.feature_article_details.ui.viewholders.ListicleViewHolder;

public final class ListicleTouchListener implements View.OnTouchListener {
    public final ListicleViewHolder viewHolder;
    public final String url;

    public ListicleTouchListener(ListicleViewHolder viewHolder, String url) {
        this.viewHolder = viewHolder;
        this.url = url;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        ListicleViewHolder.Companion companion = ListicleViewHolder.Companion;
        // Open the link only when the touch is released (ACTION_UP)
        if (event == null || event.getAction() != 1) {
            return false;
        }
        ((INavigator) this.viewHolder.navigator.getValue()).launchBrowser(v.getContext(), this.url);
        // Returning false in both paths leaves the event unconsumed, so the view's other touch
        // handling still runs.
        return false;
    }
}
