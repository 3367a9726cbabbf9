/*
 * Holds an in-memory list of story units for a RecyclerView and binds each one to a
 * StoryViewHolder. Every change to the list is followed by the matching range notification, so
 * only the affected rows update.
 */
package com.torneren.android.app.authorDetailsScreen

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elnefen.magnumapi.network.model.unit.FeedUnit
import com.elnefen.magnumapi.network.model.unit.StoryUnit
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.feed.views.StoryViewHolder

class AuthorStoriesAdapter(private val mActivity: HTVActivity) : RecyclerView.Adapter<StoryViewHolder>() {
    private val mUnits = mutableListOf<StoryUnit>()

    val isEmpty: Boolean
        get() = itemCount == 0

    fun addUnitsToFeed(inUnits: List<StoryUnit>) {
        val currentSize = mUnits.size
        mUnits.addAll(inUnits)
        // Insertion starts at the old size: with 5 existing and 3 new, positions 5 to 7 are
        // reported.
        notifyItemRangeInserted(currentSize, inUnits.size)
    }

    fun clearUnits() {
        val currentSize = mUnits.size
        mUnits.clear()
        notifyItemRangeRemoved(0, currentSize)
    }

    fun removeUnit(unit: FeedUnit) {
        // The index must be read before removal. An absent unit gives -1, remove returns false,
        // and no notification is sent.
        val removeLoc = mUnits.indexOf(unit)
        if (mUnits.remove(unit)) {
            notifyItemRemoved(removeLoc)
        }
    }

    override fun getItemCount(): Int {
        return mUnits.size
    }

    fun getItem(position: Int): StoryUnit {
        return mUnits[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryViewHolder {
        return StoryViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
        holder.setupView(mUnits[position], mActivity, 0)
    }

    override fun onViewRecycled(holder: StoryViewHolder) {
        holder.onViewRecycled()
    }
}
