/*
 * Shows text forecast items in a RecyclerView with a show more/less button under them. Every
 * constructor does the same setup in the same order. It inflates the layout into this view,
 * configures the recycler with `tabAdapter`, wires the button and starts collapsed. Items arrive
 * through `setItems`. The expanded state only sets the item limit that is passed to the adapter. A
 * toggle flips the state, restyles the button, changes the adapter's limit and notifies
 * `onToggleExpanded`. It then schedules a refresh of the dividers.
 */
package com.torneren.android.app.feed.views.extendedcarousel.text

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.postDelayed
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elnefen.magnumapi.network.model.unit.WeatherExtendedCarouselTextDayPartItem
import com.torneren.android.app.R
import com.torneren.android.app.customview.SimpleDividerItemDecoration
import com.torneren.android.app.databinding.LayoutTextWeatherExtendedCarouselBinding
import com.torneren.android.app.feed.views.WeatherLeadViewHolder
import java.util.Objects

class TextTabView : ConstraintLayout {

    private val binding: LayoutTextWeatherExtendedCarouselBinding

    /**
     * Property initializers run before the bodies of the secondary constructors. This means the
     * adapter already exists when `configureRecyclerView` and `setExpandedState` use it.
     */
    val tabAdapter = TabAdapter()
    private var isExpanded = false

    /**
     * Called after the state has flipped, with the new value. When it is null, toggling still
     * works but nobody is told.
     */
    var onToggleExpanded: ((isExpanded: Boolean) -> Unit)? = null

    constructor(context: Context) : super(context) {
        // Inflating with this view as the parent attaches the layout here. `binding` must be
        // assigned in every constructor because it is a val with no initializer.
        binding = LayoutTextWeatherExtendedCarouselBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)
        configureRecyclerView()
        binding.textTabShowMoreLessBt.setOnClickListener {
            toggleExpanded()
        }
        // Applies the collapsed limit of 4 and the collapsed button look before any items are set.
        setExpandedState(false)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = LayoutTextWeatherExtendedCarouselBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)
        configureRecyclerView()
        binding.textTabShowMoreLessBt.setOnClickListener {
            toggleExpanded()
        }
        setExpandedState(false)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        binding = LayoutTextWeatherExtendedCarouselBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)
        configureRecyclerView()
        binding.textTabShowMoreLessBt.setOnClickListener {
            toggleExpanded()
        }
        setExpandedState(false)
    }

    fun setItems(newItems: List<WeatherExtendedCarouselTextDayPartItem>) {
        tabAdapter.set(newItems)
    }

    //------------------------------------------------------------------------------------------
    // Show More
    //------------------------------------------------------------------------------------------

    private fun toggleExpanded() {
        // The state is set before the callback runs, so the listener receives the new value and
        // not the old one.
        setExpandedState(!isExpanded)
        onToggleExpanded?.invoke(isExpanded)

        // If the adapter has no recyclerView attached, the divider refresh is skipped.
        tabAdapter.recyclerView?.let { recyclerView ->
            // Refresh the dividers once the changed items have been laid out
            recyclerView.postDelayed(30) {
                recyclerView.invalidateItemDecorations()
            }
        }
    }

    private fun setExpandedState(shouldExpand: Boolean) {
        isExpanded = shouldExpand
        WeatherLeadViewHolder.setupShowMoreButton(binding.textTabShowMoreLessBt, isExpanded)

        // The adapter gets a cap of 4 while collapsed and 1000 while expanded. For example,
        // collapsing from the expanded state passes 4.
        val limit: Int = if (isExpanded) 1000 else 4
        tabAdapter.limitNumberOfItems(limit)
    }


    //------------------------------------------------------------------------------------------
    // Recycler View
    //------------------------------------------------------------------------------------------

    private fun configureRecyclerView() {
        val recyclerView = binding.extCarouselTextTabRecycler
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // Adds divider lines between rows. `invalidateItemDecorations` in `toggleExpanded` redraws
        // these dividers after the visible row set changes.
        recyclerView.addItemDecoration(
            SimpleDividerItemDecoration(
                Objects.requireNonNull(recyclerView.context),
                1,
                R.drawable.divider_light_gray
            )
        )
        recyclerView.adapter = tabAdapter
        // `itemAnimator` can be null, in which case nothing is changed. Otherwise, rows added or
        // removed by a limit change animate for 220 ms.
        recyclerView.itemAnimator?.let { animator: RecyclerView.ItemAnimator ->
            animator.removeDuration = 220
            animator.addDuration = 220
        }
    }
}
