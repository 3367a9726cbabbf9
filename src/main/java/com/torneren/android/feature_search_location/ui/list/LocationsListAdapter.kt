/*
 * Shows a list of locations in a RecyclerView: the adapter keeps its own copy of the rows and
 * binds each one through LocationsListViewHolder with the shared showIcon flag. When a row is
 * clicked, it maps that row's position back to its location for onListItemClick.
 */
package com.torneren.android.feature_search_location.ui.list

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.torneren.android.feature_search_location.domain.model.ZipAndFormattedNameLocation

class LocationsListAdapter(
    private val showIcon: Boolean,
    private val onListItemClick: (ZipAndFormattedNameLocation) -> Unit
) : RecyclerView.Adapter<LocationsListViewHolder>(){

    private val items = arrayListOf<ZipAndFormattedNameLocation>()

    /**
     * Receives only real positions, because the view holder drops NO_POSITION before calling this.
     */
    private fun onItemClick(pos : Int){
        onListItemClick.invoke(this.items[pos])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: LocationsListViewHolder, position: Int) {
        holder.setupView(this.items[position], showIcon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationsListViewHolder {
        return LocationsListViewHolder.create(parent, ::onItemClick)
    }

    fun updateList(newList : List<ZipAndFormattedNameLocation>){
        val diffResult = DiffUtil.calculateDiff(
            LocationsListDiffCallback(this.items, newList)
        )
        diffResult.dispatchUpdatesTo(this)

        this.items.clear()
        // addAll copies the elements, so later edits to the caller's newList don't change the rows
        // shown.
        this.items.addAll(newList)
    }
}
