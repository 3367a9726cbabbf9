/*
 * Backs ExtendedTabView with its own list of forecast items and binds each position through
 * ItemViewHolder.
 */
package com.torneren.android.app.viewholder.feed.weather.extendedcarousel.extended

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elnefen.magnumapi.network.model.unit.WeatherExtendedCarouselExtendedItem

class TabAdapter : RecyclerView.Adapter<ItemViewHolder>() {

    private val items = mutableListOf<WeatherExtendedCarouselExtendedItem>()

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.setupView(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder.create(parent)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Copies the given items into the private list, so later changes to the caller's list do not
     * show. Every row is redrawn because no per-item diff is computed.
     */
    fun set(newItems: List<WeatherExtendedCarouselExtendedItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

}
