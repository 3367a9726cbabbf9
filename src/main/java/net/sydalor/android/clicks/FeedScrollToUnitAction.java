/*
 * A no-argument callback that asks a feed adapter to scroll to one of three units, picked by the
 * integer given at construction. Each invoke builds a new ArgDispatchFunction from a constant
 * chosen by that selector, hands it to the adapter's scrollToUnit, and returns Unit.
 */
package net.sydalor.android.clicks;

import com.torneren.android.app.feed.FeedListAdapter;
import com.torneren.android.app.feed.views.WeatherLeadViewHolder;

import net.sydalor.android.dispatch3.ArgDispatchFunction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FeedScrollToUnitAction implements Function0 {
    // Selects which unit the feed scrolls to.
    public final int classId;
    public final FeedListAdapter adapter;

    public FeedScrollToUnitAction(FeedListAdapter feedListAdapter, int i) {
        this.classId = i;
        this.adapter = feedListAdapter;
    }

    /**
     * The adapter and selector are fixed at construction, so repeated calls always request the
     * same unit.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        FeedListAdapter feedListAdapter = this.adapter;
        switch (this.classId) {
            case 0:
                WeatherLeadViewHolder.Companion companion = WeatherLeadViewHolder.Companion;
                feedListAdapter.scrollToUnit(new ArgDispatchFunction(12));
                return Unit.INSTANCE;
            case 1:
                WeatherLeadViewHolder.Companion companion2 = WeatherLeadViewHolder.Companion;
                feedListAdapter.scrollToUnit(new ArgDispatchFunction(13));
                return Unit.INSTANCE;
            // Any selector other than 0 or 1, including negative values, falls through to the
            // third constant instead of being rejected.
            default:
                WeatherLeadViewHolder.Companion companion3 = WeatherLeadViewHolder.Companion;
                feedListAdapter.scrollToUnit(new ArgDispatchFunction(14));
                return Unit.INSTANCE;
        }
    }
}
