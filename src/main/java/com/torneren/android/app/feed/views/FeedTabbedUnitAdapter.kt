package com.torneren.android.app.feed.views

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * The pages of a tabbed feed unit: each pair is a tab title and the view shown under it.
 */
class FeedTabbedUnitAdapter(private val pages: List<Pair<String, ViewGroup>>) : PagerAdapter() {

    override fun getCount(): Int = pages.size

    override fun getPageTitle(position: Int): CharSequence = pages[position].first

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = pages[position].second
        (view.parent as? ViewGroup)?.removeView(view)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item
}
