/*
 * Shows search results as rows, each bound by SearchHitsViewHolder and reporting taps through
 * onItemClicked.
 */
package com.torneren.android.feature_search.ui.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torneren.android.feature_search.databinding.SearchhitRowBinding
import com.torneren.android.feature_search.domain.model.SearchResultItem

class SearchResultItemAdapter(
    private val onItemClicked: (SearchResultItem) -> Unit,
) : RecyclerView.Adapter<SearchHitsViewHolder>() {

    /**
     * The adapter's own copy of the shown items, replaced in full by setItems.
     */
    private val items = mutableListOf<SearchResultItem>()

    /**
     * Copies the new list, so later changes to the caller's list do not show up here.
     * notifyDataSetChanged rebinds every row because no diff is computed.
     */
    fun setItems(newItems: List<SearchResultItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SearchHitsViewHolder(
        SearchhitRowBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        onItemClicked,
    )

    override fun onBindViewHolder(holder: SearchHitsViewHolder, position: Int) =
        holder.setupView(items[position])

    override fun getItemCount() = items.size
}
