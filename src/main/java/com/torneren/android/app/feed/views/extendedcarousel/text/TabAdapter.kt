/*
 * Binds day-part items to ItemViewHolder rows and shows only the first limit of them. It also
 * keeps the RecyclerView it is attached to. set replaces the items with a full refresh;
 * limitNumberOfItems changes the visible count with range notifications.
 */
package com.torneren.android.app.feed.views.extendedcarousel.text

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elnefen.magnumapi.network.model.unit.WeatherExtendedCarouselTextDayPartItem

/**
 * The day parts of the text forecast tab, showing at most [limitNumberOfItems] rows.
 */
class TabAdapter : RecyclerView.Adapter<ItemViewHolder>() {

    private val items = mutableListOf<WeatherExtendedCarouselTextDayPartItem>()
    /**
     * Int.MAX_VALUE means no limit, so the count is items.size until limitNumberOfItems is called.
     */
    private var limit = Int.MAX_VALUE

    /**
     * Null before attach and after detach; only the attach callbacks write it.
     */
    var recyclerView: RecyclerView? = null
        private set

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Cleared before super, so the adapter keeps no reference to a detached view.
        this.recyclerView = null
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) = holder.setup(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder = ItemViewHolder.create(parent)

    /**
     * With 10 items and limit 3, three rows show; with 2 items and limit 3, two rows show.
     */
    override fun getItemCount(): Int = minOf(items.size, limit)

    fun set(newItems: List<WeatherExtendedCarouselTextDayPartItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * Rows past the new limit are removed and rows under it added, so they animate in and out.
     */
    fun limitNumberOfItems(newLimit: Int) {
        // Both counts come from itemCount, so each is already capped by items.size. For 10 items,
        // moving the limit from 3 to 5 gives before 3 and after 5, so rows 3 and 4 are inserted.
        val before = itemCount
        limit = newLimit
        val after = itemCount
        when {
            after > before -> notifyItemRangeInserted(before, after - before)
            after < before -> notifyItemRangeRemoved(after, before - after)
        }
    }
}
