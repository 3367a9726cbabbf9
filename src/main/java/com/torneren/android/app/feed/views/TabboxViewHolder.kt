/*
 * Binds a feed unit holding several tabs into an Android TabHost inside a RecyclerView row. On
 * each bind it resets the host, builds one content view per tab up front and registers a tab spec
 * tagged "index;title", and the tab content factory later turns that tag back into the index of
 * the prebuilt view. The user's tab choice is written back into the unit, so a rebound row reopens
 * on the same tab. Tab switches are sent to analytics, but the ignoreChange flag and the detached
 * listener keep the setup done during binding from being reported.
 */
package com.torneren.android.app.feed.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TabHost
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elnefen.magnumapi.network.model.unit.TabUnit
import com.elnefen.magnumapi.network.model.unit.TabboxUnit
import com.torneren.android.app.R
import com.torneren.android.app.ads_analytics.AnalyticsService
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.feed.views.tab.TabViewHolder
import com.torneren.android.app.utils.kotlinextensions.inflate

import kotlinx.android.extensions.LayoutContainer

class TabboxViewHolder private constructor(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {
    /**
     * Starts true so the tab change caused by binding is not reported to analytics; it is cleared
     * once binding has attached the listener.
     */
    private var ignoreChange = true
    private val mTabViews: MutableList<ViewGroup> = ArrayList()

    fun setupView(unit: TabboxUnit, activity: HTVActivity, feedDistance: Int) {
        // Reset before any tab work so a rebind starts in the suppressed state again.
        ignoreChange = true
        unit.tabs?.let {
            setupTabHost()
            updateTabs(unit, activity, feedDistance)
        }

        setPadding(activity, unit)
    }
    /**
     * Sides use the standard unit margin, the top is always 0, and the bottom drops to 0 when the
     * unit asks to suppress spacing.
     */
    private fun setPadding(context: Context, unit: TabboxUnit) {
        val leftRight = context.resources.getDimension(R.dimen.feed_unit_margin).toInt()
        val top = 0
        val suppressSpace = unit.suppressSpace
        val bottom = if (suppressSpace) 0 else context.resources.getDimension(R.dimen.feed_unit_margin_bottom).toInt()

        containerView.setPadding(leftRight, top, leftRight, bottom)
    }

    private fun addTabToHost(tabHost: TabHost, tabSpec: TabHost.TabSpec) {
        // Every tab gets its own factory instance, but each one only looks up mTabViews, so those
        // views must already exist when the tab is added.
        tabSpec.setContent(TabFactory())
        tabHost.addTab(tabSpec)
    }

    /**
     * setup() must run before tabs are added. The old listener is removed so that clearing and
     * re-adding tabs during a rebind cannot fire analytics or overwrite the unit's selectedTab.
     */
    private fun setupTabHost() {
        containerView.findViewById<TabHost>(android.R.id.tabhost).setup()

        val tabHost: TabHost = containerView.findViewById(android.R.id.tabhost)

        val tabWidget = tabHost.tabWidget
        tabWidget.setDividerDrawable(null)

        containerView.findViewById<TabHost>(android.R.id.tabhost).setOnTabChangedListener(null)
    }

    private fun updateTabs(unit: TabboxUnit, activity: HTVActivity?, feedDistance: Int) {
        val meta = activity?.meta

        // Tabs and their cached views are cleared together, so positions in mTabViews keep
        // matching the index part of each tab tag.
        containerView.findViewById<TabHost>(android.R.id.tabhost).clearAllTabs()
        mTabViews.clear()

        unit.tabs?.let {
            for (i in it.indices) {
                val title = it[i]

                mTabViews.add(createTabView(title, activity, feedDistance))
                addTabToHost(containerView.findViewById(android.R.id.tabhost), createTabSpec(i, title, activity, feedDistance))
            }

            // The saved selection is only restored when it is within range. The listener is still
            // detached at this point, so this switch reaches neither selectedTab nor analytics.
            if (unit.selectedTab < it.size) {
                containerView.findViewById<TabHost>(android.R.id.tabhost).currentTab = unit.selectedTab
            }

            containerView.findViewById<TabHost>(android.R.id.tabhost).setOnTabChangedListener { tabId ->
                unit.selectedTab = containerView.findViewById<TabHost>(android.R.id.tabhost).currentTab
                if (!ignoreChange) {
                    AnalyticsService.getInstance()
                            .sendEvent(meta, "navigation", "tab",
                                    tabId.substring(tabId.indexOf(';') + 1), 0L)
                }
                ignoreChange = false
            }
            // From here on every tab change made by the user is reported.
            ignoreChange = false
        }
    }

    private fun createTabSpec(index: Int, tabUnit: TabUnit, activity: HTVActivity?, feedDistance: Int): TabHost.TabSpec {
        val title = tabUnit.title

        val context: Context = containerView.findViewById<TabHost>(android.R.id.tabhost).context
        val tabIndicatorView = createTabIndicator(context, title)
        // The tag carries the index for TabFactory and the title for the analytics label.
        return containerView.findViewById<TabHost>(android.R.id.tabhost).newTabSpec("$index;$title").setIndicator(tabIndicatorView)
    }

    private fun createTabView(tabUnit: TabUnit, activity: HTVActivity?, feedDistance: Int): ViewGroup {
        val context = itemView.context
        val viewHolder = TabViewHolder.create(context)

        // Each tab's content is bound eagerly with the same activity and feed distance, and its
        // padding is zeroed because the tabbox container already supplies the spacing.
        viewHolder.setupView(tabUnit, activity!!, false, feedDistance)
        viewHolder.containerView.setPadding(0, 0, 0, 0)

        return viewHolder.containerView as ViewGroup
    }

    private fun createTabIndicator(context: Context, title: String?): View {
        val inflater = LayoutInflater.from(context)
        val tabView = inflater.inflate(R.layout.tab, null)

        with(tabView.findViewById<TextView>(R.id.tabsText)) {
            text = title
            val contentDesc = context.getString(R.string.tab_title_desc)
            contentDescription = String.format(contentDesc, title)
        }

        return tabView
    }

    private inner class TabFactory : TabHost.TabContentFactory {
        override fun createTabContent(tag: String): View {
            // Tags are built as "index;title"
            val index = tag.substring(0, tag.indexOf(';')).toInt()
            // The index comes from the tag prefix, so it is only valid while mTabViews holds this
            // bind's views in tab order.
            val view = mTabViews[index]
            // Minimum sizes are reset so that only the content decides how tall the tab is.
            view.minimumWidth = 0
            view.minimumHeight = 0
            return view
        }
    }

    companion object {
        fun create(parent: ViewGroup): TabboxViewHolder {
            return TabboxViewHolder(parent.inflate(R.layout.unit_tabbox))
        }
    }
}
