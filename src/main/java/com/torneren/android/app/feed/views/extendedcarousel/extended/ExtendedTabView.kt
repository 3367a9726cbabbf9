/*
 * A horizontal RecyclerView, with light gray dividers, that shows extended forecast day items
 * through its own TabAdapter. Setting items stores the list and passes it to the adapter, which
 * copies it and redraws the whole row.
 */
package com.torneren.android.app.feed.views.extendedcarousel.extended

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elnefen.magnumapi.network.model.unit.WeatherExtendedCarouselExtendedItem
import com.torneren.android.app.customview.SimpleDividerItemDecoration
import com.torneren.android.app.R

/**
 * The extended forecast tab: one horizontal row of day cells.
 */
class ExtendedTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Created with the view and attached as its adapter in init; it is a val, so it is never
     * replaced.
     */
    private val tabAdapter = TabAdapter()

    /** Replaces all shown days; an empty list clears the row. */
    var items: List<WeatherExtendedCarouselExtendedItem> = emptyList()
        set(value) {
            field = value
            // The adapter copies the list, so later changes to the caller's list reach the row
            // only when items is set again.
            tabAdapter.set(value)
        }

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        // The divider orientation matches the layout manager, so the lines fall between day cells.
        addItemDecoration(SimpleDividerItemDecoration(context, HORIZONTAL, R.drawable.divider_light_gray))
        adapter = tabAdapter
    }
}
