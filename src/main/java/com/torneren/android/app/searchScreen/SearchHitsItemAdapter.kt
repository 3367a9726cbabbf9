/*
 * Holds the hits shown on the search screen and binds each one to a searchhit_row view holder.
 * addHits appends and reports only the inserted range, and clearHits empties the list and reports
 * the old range as removed, so the RecyclerView stays in step without a full refresh.
 */
package com.torneren.android.app.searchScreen

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.elnefen.magnumapi.network.model.content.SearchHit
import com.torneren.android.app.R
import com.torneren.android.app.utils.kotlinextensions.inflate

class SearchHitsItemAdapter() : RecyclerView.Adapter<SearchHitsViewHolder>() {
    private val hitList: MutableList<SearchHit> = mutableListOf()

    val isEmpty: Boolean
        get() = itemCount == 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SearchHitsViewHolder(parent.inflate(R.layout.searchhit_row))

    override fun onBindViewHolder(holder: SearchHitsViewHolder, position: Int) {
        holder.setupView(hitList[position])
    }

    override fun getItemCount() = hitList.size

    fun addHits(hits: List<SearchHit>) {
        val startPosition = hitList.size
        hitList += hits
        // Example: 20 existing hits plus 10 new ones report positions 20 to 29 as inserted.
        notifyItemRangeInserted(startPosition, hits.size)
    }

    fun clearHits() {
        val size = hitList.size
        hitList.clear()
        notifyItemRangeRemoved(0, size)
    }
}
