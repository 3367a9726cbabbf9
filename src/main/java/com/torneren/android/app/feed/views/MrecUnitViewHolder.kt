/*
 * Shows a feed row that holds an MREC ad slot. The row's mrecAd container and its position are
 * passed to FeedListAdapter.setupMrecAd. The constructor is private, so instances are made only
 * through create.
 */
package com.torneren.android.app.feed.views

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torneren.android.app.databinding.UnitMrecBinding
import com.torneren.android.app.feed.FeedListAdapter

internal class MrecUnitViewHolder private constructor(
    private val binding: UnitMrecBinding,
    val adapter: FeedListAdapter
) : RecyclerView.ViewHolder(binding.root) {
    fun setupView(position: Int) {
        val container = binding.mrecAd
        // Each call of the lambda returns the current bindingAdapterPosition, not the value it had
        // when the row was bound.
        adapter.setupMrecAd(position, container) { bindingAdapterPosition }
    }

    companion object {

        fun create(parent: ViewGroup, adapter: FeedListAdapter): MrecUnitViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // attachToParent is false because RecyclerView attaches item views itself.
            val binding = UnitMrecBinding.inflate(layoutInflater, parent, false)
            return MrecUnitViewHolder(binding, adapter)
        }
    }

}
