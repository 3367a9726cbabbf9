/*
 * Renders a tab unit as an optional headline followed by a vertical stack of story rows built
 * inline instead of through an adapter. setupView first stores the feed type and distance, then
 * themes the header and container and clears the old rows. It then creates, binds and adds one
 * TabUnitItemViewHolder per non-null media item. Rows whose root is a SizeChangeListenerLayout
 * report size changes through onViewSizeChanged and get a feed click listener attached here. The
 * callback must be assigned before those changes fire, or they are dropped.
 */
package com.torneren.android.app.feed.views.tab

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elnefen.magnumapi.network.model.content.support.MediaStub
import com.elnefen.magnumapi.network.model.unit.TabUnit
import com.torneren.android.app.ads_analytics.firebase.FirebaseEvent
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.customview.sizechangedlistener.SizeChangeListenerLayout
import com.torneren.android.app.databinding.UnitTabBinding
import com.torneren.android.app.utils.INavigator
import com.torneren.android.app.utils.kotlinextensions.setVisible
import com.torneren.android.utils.support.setOnFeedClickListener
import torneren.android.feature_common.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TabViewHolder(val binding: UnitTabBinding) : RecyclerView.ViewHolder(binding.root),
    KoinComponent {

    private val navigator by inject<INavigator>()

    companion object {
        fun create(context: Context): TabViewHolder {
            // Inflated without a parent, so the layout's root params are not applied; the other
            // create uses the parent for them.
            val binding = UnitTabBinding.inflate(LayoutInflater.from(context))
            return TabViewHolder(binding)
        }

        fun create(parent: ViewGroup): TabViewHolder {
            val binding = UnitTabBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TabViewHolder(binding)
        }
    }

    /** Told when a row of this tab changes size, so the feed can record the tab's new height. */
    var onViewSizeChanged: ((RecyclerView.ViewHolder) -> Unit)? = null

    /**
     * Forwards whatever holder it is given; the row callbacks below pass this tab holder, not the
     * row holder.
     */
    private fun notifyViewCreated(holder: RecyclerView.ViewHolder) {
        onViewSizeChanged?.invoke(holder)
    }

    /**
     * Kept in fields because the row click listeners built in setupView read them through this.
     */
    private var feedType: String = ""
    private var feedDistance: Int = 0

    fun setupView(
        unit: TabUnit,
        activity: HTVActivity,
        showHeadline: Boolean,
        feedType: String,
        feedDistance: Int
    ) {
        this.feedDistance = feedDistance
        this.feedType = feedType
        val b = binding

        // #region Header
        if (showHeadline && !unit.title.isNullOrEmpty()) {
            // The headline and its divider need both showHeadline and a non-empty title. The top
            // divider below follows showHeadline alone.
            b.tabUnitHeadlineDivider.visibility = View.VISIBLE
            b.tabUnitTitle.visibility = View.VISIBLE
            b.tabUnitTitle.text = unit.title
        } else {
            b.tabUnitTitle.visibility = View.GONE
            b.tabUnitHeadlineDivider.visibility = View.GONE
        }
        b.tabUnitTopDivider.setVisible(showHeadline)

        // getDimension returns pixels as a float; toInt truncates it.
        val horizontalPaddings = itemView.context.resources.getDimension(R.dimen.feed_unit_margin).toInt()
        val horizontalPaddingsBottom = itemView.context.resources.getDimension(R.dimen.feed_unit_margin_bottom).toInt()
        (b.tabUnitContainer).setPadding(horizontalPaddings, 0, horizontalPaddings, horizontalPaddingsBottom)
        val bgColor = ContextCompat.getColor(itemView.context, R.color.section_bg_color)
        val borderColor = ContextCompat.getColor(itemView.context, R.color.tab_headline_border_color)
        b.tabUnitTitle.setBackgroundColor(bgColor)
        b.childTabsContainer.setBackgroundColor(bgColor)
        b.tabUnitHeadlineDivider.setBackgroundColor(borderColor)
        // END of Theme section
        // #endregion

        b.childTabsContainer.removeAllViews()

        // Null media yields no rows, and null entries are dropped before indexing. For [a, null,
        // b], b gets index 1, number "2" and no divider.
        val items = unit.media?.filterNotNull()?.toTypedArray() ?: arrayOf()
        for ((index, item: MediaStub) in items.withIndex()) {

            // The container is passed only for layout params; the row is attached later by
            // addView.
            val vh = TabUnitItemViewHolder.create(b.childTabsContainer).also {
                it.setup(item, unit, index, items, feedType, feedDistance, activity)
            }
            val view = vh.itemView
            if (view is SizeChangeListenerLayout) {
                view.setSizeChangeCallback {
                    notifyViewCreated(this)
                }
                // This uses the same event mapping and navigation as the listener setup installs,
                // read from the stored feedType and feedDistance.
                view.setOnFeedClickListener(
                    when (this.feedType) {
                        "main" -> FirebaseEvent.UserClickedHomeListCell()
                        "weather" -> FirebaseEvent.UserClickedWeatherListCell()
                        else -> null
                    },
                    this.feedDistance,
                    activity.meta,
                    {
                        navigator.showActivity(item.type, id = item.coid, mediaStub = item.copy())
                    }
                )
            }

            // Adding at the loop index keeps media order. Because removeAllViews runs before the
            // loop, rebinding does not duplicate rows.
            b.childTabsContainer.addView(view, index)
        }
    }
}
