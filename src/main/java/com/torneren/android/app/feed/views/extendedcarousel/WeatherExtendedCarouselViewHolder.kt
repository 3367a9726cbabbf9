/*
 * Shows a weather extended-carousel feed unit as two tabs in a view pager, an extended forecast
 * and a text view. The base FeedTabbedUnitViewHolder gets its TabLayout and ViewPager from this
 * class, and also the title and view pairs for the tabs. Each call to getTabTitleViewPairs builds
 * new tab views from the unit it is given. An expand toggle in the text tab goes back to the feed
 * adapter that was passed in at creation.
 */
package com.torneren.android.app.feed.views.extendedcarousel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.elnefen.magnumapi.network.model.unit.FeedUnit
import com.elnefen.magnumapi.network.model.unit.WeatherExtendedCarouselUnit
import com.torneren.android.app.customview.HeightWrappingViewPager
import com.torneren.android.app.databinding.FeedTabLayoutBinding
import com.torneren.android.app.feed.FeedListAdapter
import com.torneren.android.app.feed.views.FeedTabbedUnitViewHolder
import com.torneren.android.app.feed.views.extendedcarousel.extended.ExtendedTabView
import com.torneren.android.app.feed.views.extendedcarousel.text.TextTabView
import torneren.android.feature_common.R

@StabilityInferred(parameters = 0)
internal class WeatherExtendedCarouselViewHolder(
    binding: FeedTabLayoutBinding,
    private val feedAdapter: FeedListAdapter
) : FeedTabbedUnitViewHolder(binding.root) {
    private val tabLayout: TabLayout = binding.tabLayout
    private val tabPager: HeightWrappingViewPager = binding.tabPager

    /**
     * Both getters return the views the binding holds, so every call yields the same TabLayout and
     * pager.
     */
    override val tabHost: TabLayout get() = tabLayout
    override val viewPager: ViewPager get() = tabPager

    override fun getTabTitleViewPairs(feedUnit: FeedUnit): List<Pair<String, ViewGroup>> {
        // The cast is unchecked, so binding any other FeedUnit type throws ClassCastException.
        val tabUnits = feedUnit as WeatherExtendedCarouselUnit

        val textTabTitle = itemView.context.getString(R.string.weather_extended_carousel_tab_text)
        val textTabView = TextTabView(itemView.context)

        textTabView.setItems(tabUnits.textTab)
        // The lambda captures this unit, so a toggle always refers to the unit the tab views were
        // built from.
        textTabView.onToggleExpanded = {
            feedAdapter.toggleExpanded(tabUnits)
        }
        // The list puts the extended tab first and the text tab second.
        val pairs = listOf(
            itemView.context.getString(R.string.weather_extended_carousel_tab_extended) to ExtendedTabView(
                itemView.context
            ).also {
                it.items = tabUnits.extendedTab
            },
            textTabTitle to textTabView
        )

        return pairs
    }

    companion object {
        @JvmStatic
        fun create(
            parent: ViewGroup,
            feedAdapter: FeedListAdapter
        ): WeatherExtendedCarouselViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // The layout is inflated without attaching it to the parent, as RecyclerView requires.
            return WeatherExtendedCarouselViewHolder(
                FeedTabLayoutBinding.inflate(inflater, parent, false),
                feedAdapter
            )
        }
    }

}
