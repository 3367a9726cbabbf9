/*
 * Builds feed-screen objects on demand from a BaseFeedActivity, with the variant choosing which
 * one: a location getter, the feed list adapter, an indeterminate progress dialog, or the
 * activity's paused flag. Variants 0 to 2 construct a new instance on every invoke, so any caching
 * is left to the caller. Dependencies are read from the activity when invoke runs, so the fields
 * they come from must already be set by then.
 */
package net.sydalor.android.feed;

import android.app.ProgressDialog;

import com.torneren.android.app.feed.BaseFeedActivity;
import com.torneren.android.app.feed.FeedListAdapter;
import com.torneren.android.app.feed.FeedViewModel;
import com.torneren.android.app.feed.views.utilitymap.UtilityMapViewModel;
import com.torneren.android.app.utils.AdViewCache;
import com.torneren.android.app.utils.INavigator;
import com.torneren.android.app.utils.location.FeedActivityLocationGetter;
import com.torneren.android.app.utils.location.IZipGetter;

import kotlin.jvm.functions.Function0;

public final class FeedLazyFactory implements Function0 {
    public final BaseFeedActivity activity;
    public final int variant;

    public FeedLazyFactory(BaseFeedActivity activity, int i) {
        this.variant = i;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                BaseFeedActivity baseFeedActivity = this.activity;
                // The zip getter is taken from the activity's injectedDependency holder, and the
                // activity itself fills two of the constructor's parameters.
                return new FeedActivityLocationGetter(baseFeedActivity, (IZipGetter) baseFeedActivity.injectedDependency.getValue(), baseFeedActivity);
            case 1:
                AdViewCache adViewCache = this.activity.adViewCache;
                FeedViewModel feedViewModel = this.activity.getFeedViewModel();
                UtilityMapViewModel utilityMapViewModel = (UtilityMapViewModel) this.activity.utilityMapViewModel.getValue();
                INavigator navigator = this.activity.getNavigator();
                // Collects the ad view cache, both view models and the navigator from the activity
                // first; the activity again fills two parameters of the adapter.
                FeedListAdapter feedListAdapter = new FeedListAdapter(this.activity, adViewCache, utilityMapViewModel, feedViewModel, this.activity, navigator);
                return feedListAdapter;
            case 2:
                ProgressDialog progressDialog = new ProgressDialog(this.activity);
                progressDialog.setIndeterminate(true);
                return progressDialog;
            default:
                // Returns the activity's isPaused result boxed as an Object, evaluated fresh on
                // each call.
                return this.activity.isPaused();
        }
    }
}
