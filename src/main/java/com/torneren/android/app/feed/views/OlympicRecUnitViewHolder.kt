/*
 * Shows a feed row for the Olympic ad slot, reusing the MREC layout. The row's mrecAd container
 * and its position go to FeedListAdapter.setupOlympicRecAd. The constructor is private, so
 * instances come only from create.
 */
package com.torneren.android.app.feed.views

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torneren.android.app.databinding.UnitMrecBinding
import com.torneren.android.app.feed.FeedListAdapter

internal class OlympicRecUnitViewHolder private constructor(
    private val binding: UnitMrecBinding,
    val adapter: FeedListAdapter
) : RecyclerView.ViewHolder(binding.root) {
    fun setupView(position: Int) {
        val container = binding.mrecAd
        // Each call of the lambda returns the current bindingAdapterPosition, so the value tracks
        // later moves of the row.
        adapter.setupOlympicRecAd(position, container) { bindingAdapterPosition }
    }

    companion object {

        fun create(parent: ViewGroup, adapter: FeedListAdapter): OlympicRecUnitViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // The view is inflated without attaching it, since RecyclerView adds item views
            // itself.
            val binding = UnitMrecBinding.inflate(layoutInflater, parent, false)
            return OlympicRecUnitViewHolder(binding, adapter)
        }
    }
}
