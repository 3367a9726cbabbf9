/*
 * Binds a feed unit into a tabbed pager. Subclasses supply the tab titles paired with page views,
 * plus the TabLayout and ViewPager. setupView tags each page with its index, gives the pages to a
 * FeedTabbedUnitAdapter, links the tabs to the pager, and then copies each tab's selected state
 * into its accessibility info.
 */
package com.torneren.android.app.feed.views

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.elnefen.magnumapi.network.model.unit.FeedUnit
import com.torneren.android.app.utils.kotlinextensions.setAccessibilityNodeInfo

internal abstract class FeedTabbedUnitViewHolder(view: View) :
    RecyclerView.ViewHolder(view) {

    abstract fun getTabTitleViewPairs(feedUnit: FeedUnit): List<Pair<String, ViewGroup>>
    abstract val tabHost: TabLayout
    abstract val viewPager: ViewPager

    fun setupView(unit: FeedUnit) {
        val pairs: List<Pair<String, ViewGroup>> = getTabTitleViewPairs(unit)
        // each page view is tagged with its tab index
        pairs.forEachIndexed { index, pair -> pair.second.tag = index }
        viewPager.adapter = FeedTabbedUnitAdapter(pairs)
        // This runs after the adapter is set because setupWithViewPager builds the tabs from the
        // pager's current adapter.
        tabHost.setupWithViewPager(viewPager)

        // With no tabs the range is 0..-1, which is empty, so no tab is touched.
        for (i in 0..tabHost.tabCount - 1) {
            tabHost.getTabAt(i)?.run {
                this.view.setAccessibilityNodeInfo { isSelected = this@run.isSelected }
            }
        }
    }
}
