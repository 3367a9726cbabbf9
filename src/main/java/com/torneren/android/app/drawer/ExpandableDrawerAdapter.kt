/*
 * Feeds the drawer's expandable menu: group rows come from menuItems and child rows from the
 * parallel subMenuItems. Each row's view holder is kept in the row view's tag so recycled views
 * reuse it. Taps leave through the two callbacks. Expanding and collapsing act directly on the
 * ExpandableListView hosting the rows.
 */
package com.torneren.android.app.drawer

import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import com.elnefen.magnumapi.network.model.config.MenuItem

/**
 * subMenuItems runs parallel to menuItems: subMenuItems[i] holds the subsections of menuItems[i].
 * A tap on a group row opens its item, a tap on its expand icons expands or collapses it.
 */
class ExpandableDrawerAdapter(
    private val menuItems: ArrayList<MenuItem>,
    private val subMenuItems: ArrayList<ArrayList<MenuItem>>,
    private val onMenuItemClicked: (MenuItem) -> Unit,
    private val onSubMenuItemClicked: (MenuItem) -> Unit
) : BaseExpandableListAdapter() {

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        // A recycled view brings its holder in its tag; a null view, or one whose tag is no group
        // holder, gets a new holder.
        val viewHolder = convertView?.tag as? ExpandableDrawerGroupItemViewHolder
            ?: ExpandableDrawerGroupItemViewHolder.create(parent, onMenuItemClicked) { position, expand ->
                val listView = parent as? ExpandableListView ?: return@create
                if (expand) listView.expandGroup(position) else listView.collapseGroup(position)
            }
        viewHolder.setup(groupPosition, menuItems[groupPosition], isExpanded)
        return viewHolder.getRoot()
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        // Same reuse as for groups: the holder in a recycled view's tag, or a new one bound to
        // onSubMenuItemClicked.
        val viewHolder = convertView?.tag as? ExpandableDrawerChildItemViewHolder
            ?: ExpandableDrawerChildItemViewHolder.create(parent, onSubMenuItemClicked)
        viewHolder.setup(getChild(groupPosition, childPosition))
        return viewHolder.getRoot()
    }

    override fun getChild(groupPosition: Int, childPosition: Int): MenuItem = subMenuItems[groupPosition][childPosition]

    /**
     * Ids come from the item's hashCode, so two equal items get the same id even though
     * hasStableIds reports true.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long = getChild(groupPosition, childPosition).hashCode().toLong()

    /**
     * A group with no entry in subMenuItems counts as having no children, so subMenuItems may be
     * shorter than menuItems here.
     */
    override fun getChildrenCount(groupPosition: Int): Int = subMenuItems.getOrNull(groupPosition)?.size ?: 0

    override fun getGroup(groupPosition: Int): MenuItem = menuItems[groupPosition]

    override fun getGroupCount(): Int = menuItems.size

    override fun getGroupId(groupPosition: Int): Long = getGroup(groupPosition).hashCode().toLong()

    override fun hasStableIds(): Boolean = true

    override fun isChildSelectable(groupPosition: Int, childPosition: Int) = true
}
