/*
 * Keeps its own copy of the day items and binds each position to an ItemViewHolder; set swaps the
 * copy and redraws every row.
 */
package com.torneren.android.app.feed.views.extendedcarousel.extended

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elnefen.magnumapi.network.model.unit.WeatherExtendedCarouselExtendedItem

/**
 * The day cells of the extended forecast tab.
 */
class TabAdapter : RecyclerView.Adapter<ItemViewHolder>() {

    /**
     * Filled only by set, so the adapter never shares a caller's list.
     */
    private val items = mutableListOf<WeatherExtendedCarouselExtendedItem>()

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) = holder.setupView(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder = ItemViewHolder.create(parent)

    override fun getItemCount(): Int = items.size

    fun set(newItems: List<WeatherExtendedCarouselExtendedItem>) {
        items.clear()
        items.addAll(newItems)
        // Full refresh with no item animations: every visible row is bound again.
        notifyDataSetChanged()
    }
}
