/*
 * Wraps one inflated child row of the expandable drawer: create inflates it without attaching and
 * stores the holder in the root view's tag for later lookup, and setup binds a menu item whose
 * title button click is passed to navigateAction.
 */
package com.torneren.android.app.drawer

import android.view.LayoutInflater
import android.view.ViewGroup
import com.elnefen.magnumapi.network.model.config.MenuItem
import com.torneren.android.app.databinding.DrawerChildListItemBinding

class ExpandableDrawerChildItemViewHolder(
    private val binding: DrawerChildListItemBinding,
    private val navigateAction: (item: MenuItem) -> Unit
) {

    /**
     * Null until setup runs; the listener reads it at click time, so a click before setup does
     * nothing and each later setup changes which item is sent.
     */
    private var item: MenuItem? = null

    init {
        binding.drawerItemTitleBt.setOnClickListener {
            val item = item ?: return@setOnClickListener
            navigateAction(item)
        }
    }

    fun getRoot(): ViewGroup = binding.root
    fun setup(item: MenuItem) {
        this.item = item
        binding.drawerItemTitleBt.text = item.text
    }

    companion object{
        fun create(parentView: ViewGroup, navigateAction: (item: MenuItem) -> Unit): ExpandableDrawerChildItemViewHolder{
            val binding: DrawerChildListItemBinding = DrawerChildListItemBinding.inflate(
                LayoutInflater.from(parentView.context),
                parentView,
                false
            )
            val holder =
                ExpandableDrawerChildItemViewHolder(binding, navigateAction)
            binding.root.tag = holder
            return holder
        }
    }
}
