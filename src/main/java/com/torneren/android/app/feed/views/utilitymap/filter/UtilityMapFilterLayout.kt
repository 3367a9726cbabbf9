/*
 * A vertical panel built in code. From top to bottom it holds a title, a close button, a category
 * list that fills the remaining height, and reset and apply buttons. setItems copies the
 * categories into the list that the inline adapter reads. The three listener setters wire the
 * buttons to plain callbacks.
 */
package com.torneren.android.app.feed.views.utilitymap.filter

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torneren.android.app.feed.views.utilitymap.model.UtilityMapCategory

/**
 * The map's category filter panel: one checkbox row per category (a row's toggle writes into its
 * category), with close, reset and apply buttons.
 */
class UtilityMapFilterLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * Public, so callers can change its text; all labels here are fixed English strings.
     */
    val title = TextView(context).apply { text = "Filter" }
    private val closeButton = Button(context).apply { text = "Close" }
    private val resetButton = Button(context).apply { text = "Reset" }
    private val applyButton = Button(context).apply { text = "Apply" }
    /**
     * The adapter reads this list directly. Change it only through setItems, so the adapter is
     * notified.
     */
    private val categories = ArrayList<UtilityMapCategory>()
    /**
     * The adapter is anonymous, so list.adapter is the only handle to it.
     */
    private val list = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
        adapter = object : RecyclerView.Adapter<UtilityMapFilterRowViewHolder>() {
            override fun getItemCount() = categories.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = UtilityMapFilterRowViewHolder.create(parent)
            override fun onBindViewHolder(holder: UtilityMapFilterRowViewHolder, position: Int) = holder.setup(categories[position])
        }
    }

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)
        addView(title)
        addView(closeButton)
        // A height of 0 with weight 1 gives the list all space the other views leave, which keeps
        // reset and apply at the bottom.
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        addView(resetButton)
        addView(applyButton)
    }

    fun setItems(items: List<UtilityMapCategory>) {
        categories.clear()
        categories.addAll(items)
        // The whole list is replaced, so the whole list is refreshed; an empty list empties the
        // panel.
        list.adapter?.notifyDataSetChanged()
    }

    /**
     * Each setter replaces any earlier click listener on its button.
     */
    fun setOnCloseButtonClickListener(listener: () -> Unit) = closeButton.setOnClickListener { listener() }

    fun setOnResetFiltersClickListener(listener: () -> Unit) = resetButton.setOnClickListener { listener() }

    fun setOnApplyFiltersClickListener(listener: () -> Unit) = applyButton.setOnClickListener { listener() }
}
