/*
 * A click listener that forwards a tap to one of two location actions on a feed adapter. Selectors
 * 0, 3 and 4 call onGetCurrentLocationButtonClicked, while 1, 2 and any other value call
 * onChangeLocationButtonClicked. The clicked view itself is not used.
 */
package net.sydalor.android.clicks;

import android.view.View;

import com.torneren.android.app.feed.FeedListAdapter;
import com.torneren.android.app.feed.views.WeatherHomeViewHolder;
import com.torneren.android.app.feed.views.WeatherLeadViewHolder;
import com.torneren.android.app.feed.views.WeatherLocationViewHolder;

public final class FeedWeatherClickListener implements View.OnClickListener {
    // Selects which adapter callback this listener triggers.
    public final int classId;
    public final FeedListAdapter adapter;

    public FeedWeatherClickListener(FeedListAdapter feedListAdapter, int i) {
        this.classId = i;
        this.adapter = feedListAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FeedListAdapter feedListAdapter = this.adapter;
        switch (this.classId) {
            // Selectors come in pairs, one per view holder whose companion the branch reads: 0 and
            // 1 for the home holder, 2 and 3 for the lead holder, 4 and the default for the
            // location holder. The lead pair runs in reverse, with change-location before
            // current-location.
            case 0:
                WeatherHomeViewHolder.Companion companion = WeatherHomeViewHolder.Companion;
                feedListAdapter.onGetCurrentLocationButtonClicked();
                return;
            case 1:
                WeatherHomeViewHolder.Companion companion2 = WeatherHomeViewHolder.Companion;
                feedListAdapter.onChangeLocationButtonClicked();
                return;
            case 2:
                WeatherLeadViewHolder.Companion companion3 = WeatherLeadViewHolder.Companion;
                feedListAdapter.onChangeLocationButtonClicked();
                return;
            case 3:
                WeatherLeadViewHolder.Companion companion4 = WeatherLeadViewHolder.Companion;
                feedListAdapter.onGetCurrentLocationButtonClicked();
                return;
            case 4:
                WeatherLocationViewHolder.Companion companion5 = WeatherLocationViewHolder.Companion;
                feedListAdapter.onGetCurrentLocationButtonClicked();
                return;
            // Any value above 4 or below 0 lands here and changes location.
            default:
                WeatherLocationViewHolder.Companion companion6 = WeatherLocationViewHolder.Companion;
                feedListAdapter.onChangeLocationButtonClicked();
                return;
        }
    }
}
