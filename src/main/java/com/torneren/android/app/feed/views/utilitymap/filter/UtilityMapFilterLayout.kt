package com.torneren.android.app.feed.views.utilitymap.filter

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torneren.android.app.R
import com.torneren.android.app.feed.views.utilitymap.model.UtilityMapCategory

/**
 * The utility map's category filter panel: one checkable row per category, with close, apply and
 * reset buttons. Rows write the checks into the categories they were given.
 */
class UtilityMapFilterLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    private val adapter = FilterAdapter()
    val title: TextView

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)
        LayoutInflater.from(context).inflate(R.layout.utility_map_filter_layout, this)
        title = findViewById(R.id.utilityMapFilterTitle)
        findViewById<RecyclerView>(R.id.utilityMapFilterList).let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
    }

    fun setItems(categories: List<UtilityMapCategory>) = adapter.setItems(categories)

    fun setOnCloseButtonClickListener(listener: OnClickListener) = findViewById<View>(R.id.utilityMapFilterClose).setOnClickListener(listener)

    fun setOnApplyFiltersClickListener(listener: OnClickListener) = findViewById<View>(R.id.utilityMapFilterApply).setOnClickListener(listener)

    fun setOnResetFiltersClickListener(listener: OnClickListener) = findViewById<View>(R.id.utilityMapFilterReset).setOnClickListener(listener)

    private class FilterAdapter : RecyclerView.Adapter<UtilityMapFilterRowViewHolder>() {
        private var items: List<UtilityMapCategory> = emptyList()

        fun setItems(categories: List<UtilityMapCategory>) {
            items = categories
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = UtilityMapFilterRowViewHolder.create(parent)

        override fun onBindViewHolder(holder: UtilityMapFilterRowViewHolder, position: Int) = holder.setup(items[position])
    }
}
