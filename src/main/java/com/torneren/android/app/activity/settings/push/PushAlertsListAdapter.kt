/*
 * Supplies ListView rows from a private copy of the subscription items and picks one of two row
 * layouts per item. getItemViewType maps the "weather" type to the arrow row and every other type
 * to the switch row. getView dispatches on that type, and it reuses the holder tagged on
 * convertView when the list hands back a recycled row.
 */
package com.torneren.android.app.activity.settings.push

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.torneren.android.app.push.PushSubscriptionItem

class PushAlertsListAdapter(sourceList: List<PushSubscriptionItem>) : BaseAdapter() {
    companion object {
        private const val TYPE_SWITCH = 0
        private const val TYPE_ARROW = 1
    }

    /**
     * Filled once in init with a copy of sourceList, so later changes to the caller's list do not
     * alter these rows.
     */
    private val list: MutableList<PushSubscriptionItem>

    init {
        list = ArrayList()
        list.addAll(sourceList)
    }

    override fun getItem(position: Int): PushSubscriptionItem {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).alertsStandardItem.type) {
            "weather" -> TYPE_ARROW
            else -> TYPE_SWITCH
        }
    }

    /**
     * This must equal the number of distinct values getItemViewType returns (0 and 1), so the
     * ListView keeps separate recycle pools per type.
     */
    override fun getViewTypeCount(): Int {
        return 2
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return when (getItemViewType(position)) {
            TYPE_SWITCH -> getSwitchTypeView(position, convertView, parent)
            TYPE_ARROW -> getArrowTypeView(position, convertView, parent)
            else -> throw IllegalArgumentException("Illegal item view type: ${getItemViewType(position)}")
        }
    }

    private fun getSwitchTypeView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)
        val holder = if (convertView == null) {
            PushAlertSwitchViewHolder.create(parent)
        } else {
            // The cast relies on the per-type recycle pools: a convertView given for a switch
            // position was built by PushAlertSwitchViewHolder.create, which set this tag.
            convertView.tag as PushAlertSwitchViewHolder
        }

        holder.setup(item)

        return holder.containerView
    }

    private fun getArrowTypeView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)
        val holder = if (convertView == null) {
            PushAlertArrowViewHolder.create(parent)
        } else {
            convertView.tag as PushAlertArrowViewHolder
        }

        holder.setup(item)

        return holder.containerView
    }
}
