/*
 * Backs the carousel pager with an in-memory list of map items. Each update replaces the list
 * wholesale and posts a computed diff, so only changed rows rebind. Each created holder receives
 * the shared controller and listener.
 */
package com.torneren.android.app.feed.views.utilitymap.carousel

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.torneren.android.app.feed.views.utilitymap.model.UtilityMapItem
import net.sydalor.android.mr.UtilityMapItemDiffCallback

class CarouselAdapter(
    private val carouselController: CarouselController,
    private val interactionListener: CarouselInteractionListener
) : RecyclerView.Adapter<CarouselItemViewholder>() {
    private val items = ArrayList<UtilityMapItem>()

    fun getItem(position: Int) = items.getOrNull(position)
    /**
     * Matches by equals and returns the first hit, or -1 when the item is absent.
     */
    fun getItemPosition(mapItem: UtilityMapItem) = items.indexOf(mapItem)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: CarouselItemViewholder, position: Int) {
        // A position past the list end leaves the holder unbound rather than throwing.
        val mapItem = getItem(position) ?: return
        holder.setupView(mapItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselItemViewholder {
        return CarouselItemViewholder.create(parent, carouselController, interactionListener)
    }

    fun setItems(newItems: List<UtilityMapItem>) {
        // Diff is computed against the old list before it is replaced
        val result = DiffUtil.calculateDiff(UtilityMapItemDiffCallback(items, newItems))
        items.clear()
        items.addAll(newItems)
        result.dispatchUpdatesTo(this)
    }
}
