/*
 * Shows a vertical list of day-part text items inside a carousel tab. The list starts collapsed to
 * four rows, and a button switches it between collapsed and expanded. The init block inflates the
 * layout, connects the RecyclerView to a single TabAdapter and applies the collapsed state.
 * setItems hands data to that adapter, while setExpandedState controls the expanded flag, the
 * button's look and the adapter's row limit.
 */
package com.torneren.android.app.viewholder.feed.weather.extendedcarousel.text

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elnefen.magnumapi.network.model.unit.WeatherExtendedCarouselTextDayPartItem
import com.torneren.android.app.R
import com.torneren.android.app.customview.SimpleDividerItemDecoration
import com.torneren.android.app.feed.views.WeatherLeadViewHolder
import com.torneren.android.app.feed.views.extendedcarousel.text.TabAdapter
import kotlinx.android.synthetic.main.layout_text_weather_extended_carousel.view.*

class TextTabView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    companion object {
        /**
         * Row cap used while expanded, so any list up to this size shows in full.
         */
        const val ITEMS_LIMIT = 1000
    }

    // Tracks the toggle state, and only setExpandedState writes it.
    private var expanded = false
    private val adapter = TabAdapter()

    // Invoked after a button tap with the state just applied, so true means the list has just been
    // expanded.
    var onToggleExpanded : ((isExpanded: Boolean) -> Unit)? = null

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.layout_text_weather_extended_carousel, this, true)
        extCarouselTextTabRecycler.layoutManager = LinearLayoutManager(context)
        extCarouselTextTabRecycler.addItemDecoration(SimpleDividerItemDecoration(context, RecyclerView.VERTICAL, R.drawable.divider_light_gray))
        extCarouselTextTabRecycler.adapter = adapter
        extCarouselTextTabRecycler.itemAnimator?.apply {
            removeDuration = 220
            addDuration = 220
        }
        textTab_showMoreLessBt.run {
            setOnClickListener {
                // The state is flipped before the callback runs, so the listener receives the new
                // value rather than the old one.
                setExpandedState(!expanded)
                onToggleExpanded?.invoke(expanded)
            }
        }
        // Starting collapsed keeps the button and the adapter limit in step with expanded being
        // false.
        setExpandedState(false)
    }

    fun setItems(newItems: List<WeatherExtendedCarouselTextDayPartItem>) {
        adapter.set(newItems)
    }

    private fun setExpandedState(shouldExpand: Boolean) {
        expanded = shouldExpand
        WeatherLeadViewHolder.setupShowMoreButton(textTab_showMoreLessBt, expanded)
        // Collapsed shows 4 rows, and expanded raises the cap to ITEMS_LIMIT rather than lifting
        // it entirely.
        adapter.limitNumberOfItems(if (expanded) ITEMS_LIMIT else 4)
    }

}
