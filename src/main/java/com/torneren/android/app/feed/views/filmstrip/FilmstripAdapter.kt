/*
 * Feeds a horizontal strip of media cards to a RecyclerView, and each bind hands the stub at that
 * position to FilmstripItemViewHolder, which picks its content by the scrollable flag. When
 * scrollable, every card is set to the computed item width and all stubs are shown. Otherwise the
 * inflated layout width is kept and at most four stubs are shown.
 */
package com.torneren.android.app.feed.views.filmstrip

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elnefen.magnumapi.network.model.content.support.MediaStub
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.utils.display.getDisplayDimensions

class FilmstripAdapter(
    private val activity: HTVActivity,
    private val mediaStubs: Array<MediaStub>,
    private val feedDistance: Int,
    private val scrollable: Boolean
    ) : RecyclerView.Adapter<FilmstripItemViewHolder>() {

    /**
     * Screen width divided by 2.5 slides and truncated, so a 1080-pixel-wide display gives 432.
     */
    private val itemWidth = (getDisplayDimensions(activity).width / SLIDE_PER_SCREEN).toInt()

    companion object {
        private const val SLIDE_PER_SCREEN = 2.5
        private const val MAX_ITEMS_NO_SCROLL = 4
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilmstripItemViewHolder {
        val holder = FilmstripItemViewHolder.create(parent, itemWidth)
        holder.itemView.apply {
            if (scrollable) {
                layoutParams.width = itemWidth
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: FilmstripItemViewHolder, position: Int) {
        holder.setupView(activity, mediaStubs[position], feedDistance, scrollable)
    }

    override fun getItemCount(): Int {
        val maxItems = if (scrollable) mediaStubs.size else MAX_ITEMS_NO_SCROLL
        return mediaStubs.size.coerceIn(0, maxItems)
    }
}
