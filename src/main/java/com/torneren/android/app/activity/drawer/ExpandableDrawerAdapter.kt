/*
 * Supplies a two-level drawer menu to an expandable list. groupItems holds the top-level entries,
 * and childItems needs one list for every group index, holding the entries under that group. Row
 * views are recycled: a holder is created only when convertView is null, otherwise the holder kept
 * in the view's tag is reused and rebound. Clicks reach the caller through navigateAction, and
 * group holders also receive onExpandOrCollapseClicked.
 */
package com.torneren.android.app.activity.drawer

import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import com.elnefen.magnumapi.network.model.config.MenuItem

class ExpandableDrawerAdapter(
    private val groupItems: ArrayList<MenuItem>,
    private val childItems: ArrayList<ArrayList<MenuItem>>,
    private val navigateAction: (MenuItem) -> Unit,
    private val onExpandOrCollapseClicked: (Int, Boolean) -> Unit
) : BaseExpandableListAdapter() {

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val item = groupItems[groupPosition]
        val viewHolder: ExpandableDrawerGroupItemViewHolder = if (convertView == null) {
            ExpandableDrawerGroupItemViewHolder.create(
                parent,
                navigateAction,
                onExpandOrCollapseClicked
            )
        } else {
            // Relies on create() having stored the holder in the view's tag; a recycled view
            // without that tag fails this cast.
            convertView.tag as ExpandableDrawerGroupItemViewHolder
        }

        // Rebinding on every call is required because a recycled holder still shows the last group
        // it displayed.
        viewHolder.setup(groupPosition, item, isExpanded)
        return viewHolder.containerView
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val item = childItems[groupPosition][childPosition]
        val viewHolder: ExpandableDrawerChildItemViewHolder = if (convertView == null) {
            ExpandableDrawerChildItemViewHolder.create(parent, navigateAction)
        } else {
            convertView.tag as ExpandableDrawerChildItemViewHolder
        }

        // Rebinding also updates the item that the holder's click listener sends to
        // navigateAction.
        viewHolder.setup(item)
        return viewHolder.containerView
    }

    override fun getChild(groupPosition: Int, childPosition: Int): MenuItem {
        return childItems[groupPosition][childPosition]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // The id is the item's hashCode widened to Long, so equal items get the same id, and the
        // same item keeps its id across data changes.
        return getChild(groupPosition, childPosition).hashCode().toLong()
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return childItems[groupPosition].size
    }

    override fun getGroup(groupPosition: Int): MenuItem {
        return groupItems[groupPosition]
    }

    override fun getGroupCount(): Int {
        return groupItems.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return getGroup(groupPosition).hashCode().toLong()
    }

    /**
     * Tells the list that the hash-based ids identify the same item across data changes.
     */
    override fun hasStableIds(): Boolean {
        return true
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int) = true

    override fun onGroupCollapsed(groupPosition: Int) {
    }

    override fun onGroupExpanded(groupPosition: Int) {
    }
}
