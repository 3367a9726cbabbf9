/*
 * Holds one child row of the drawer menu. The click listener is attached once, when the holder is
 * built, and reads whichever item setup last stored. Because of this, a recycled row always
 * navigates to the item it currently shows.
 */
package com.torneren.android.app.activity.drawer

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.elnefen.magnumapi.network.model.config.MenuItem
import com.torneren.android.app.R
import com.torneren.android.app.utils.kotlinextensions.inflate
import kotlinx.android.extensions.LayoutContainer

class ExpandableDrawerChildItemViewHolder(
    override val containerView: View,
    private val navigateAction: (MenuItem) -> Unit
) : LayoutContainer {

    private var item: MenuItem? = null

    init {
        containerView.findViewById<Button>(R.id.drawerItemTitleBt).setOnClickListener {
            // Before the first setup call, item is null and a click does nothing.
            item?.let(navigateAction)
        }
    }

    fun setup(item: MenuItem) {
        this.item = item
        val itemTitle = containerView.findViewById<Button>(R.id.drawerItemTitleBt)
        itemTitle.text = item.text
    }

    companion object {
        /**
         * Stores the holder in the view's tag, which the adapter reads back when this view is
         * recycled as a convertView.
         */
        fun create(
            parentView: ViewGroup,
            navigateAction: (MenuItem) -> Unit
        ): ExpandableDrawerChildItemViewHolder {
            val view = parentView.inflate(R.layout.drawer_child_list_item)
            val viewHolder = ExpandableDrawerChildItemViewHolder(view, navigateAction)
            view.tag = viewHolder

            return viewHolder
        }
    }
}
