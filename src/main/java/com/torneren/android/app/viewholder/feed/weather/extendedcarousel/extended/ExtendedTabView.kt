/*
 * A horizontally scrolling list of extended forecast items, separated by light gray dividers,
 * whose TabAdapter is created once in init and filled through setItems.
 */
package com.torneren.android.app.viewholder.feed.weather.extendedcarousel.extended

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elnefen.magnumapi.network.model.unit.WeatherExtendedCarouselExtendedItem
import com.torneren.android.app.R
import com.torneren.android.app.customview.SimpleDividerItemDecoration

class ExtendedTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RecyclerView(context, attrs, defStyleAttr) {

    /**
     * The cast assumes the adapter set in init is never replaced; with any other adapter type this
     * getter throws.
     */
    val tabAdapter: TabAdapter
        get() = adapter as TabAdapter

    init {
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        addItemDecoration(SimpleDividerItemDecoration(context, RecyclerView.HORIZONTAL, R.drawable.divider_light_gray))
        adapter = TabAdapter()
    }

    fun setItems(items: List<WeatherExtendedCarouselExtendedItem>) {
        return tabAdapter.set(items)
    }
}
