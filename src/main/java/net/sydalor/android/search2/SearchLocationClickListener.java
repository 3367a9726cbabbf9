/*
 * Handles the search-location screen's clicks, with kind choosing the action. Kind 0 navigates
 * back, kind 1 asks for the device location, and any other value selects the current location in
 * the view model.
 */
package net.sydalor.android.search2;

import android.view.View;

import com.torneren.android.app.utils.location.LocationGetter;
import com.torneren.android.feature_search_location.ui.SearchLocationActivity;

public final class SearchLocationClickListener implements View.OnClickListener {
    public final int kind;
    public final SearchLocationActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        SearchLocationActivity searchLocationActivity = this.activity;
        switch (i) {
            case 0:
                SearchLocationActivity.Companion companion = SearchLocationActivity.Companion;
                // Going through the back-pressed dispatcher lets registered callbacks handle the
                // press before the default behaviour.
                searchLocationActivity.getOnBackPressedDispatcher().onBackPressed();
                break;
            case 1:
                ((LocationGetter) searchLocationActivity.lazyDependency.getValue()).requestCurrentLocation(searchLocationActivity.getViewModel().getLocationGetterCallback());
                break;
            default:
                SearchLocationActivity.Companion companion2 = SearchLocationActivity.Companion;
                searchLocationActivity.getViewModel().selectCurrentLocation();
                break;
        }
    }

    public SearchLocationClickListener(SearchLocationActivity searchLocationActivity, int i) {
        this.kind = i;
        this.activity = searchLocationActivity;
    }
}
