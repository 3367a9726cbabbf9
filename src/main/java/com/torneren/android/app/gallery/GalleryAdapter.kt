/*
 * Turns a gallery into a mixed list of image slides, ads and recommendations for a RecyclerView.
 * The slide-show creator builds the item list once, at construction. getItemViewType maps each
 * item to a view type, onCreateViewHolder makes the matching holder, and onBindViewHolder binds
 * only when the holder and item types agree. All ad holders share one view cache, which destroyAds
 * empties.
 */
package com.torneren.android.app.gallery

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elnefen.magnumapi.network.model.content.Gallery
import com.torneren.android.app.R
import com.torneren.android.app.articledetail.viewholder.MrecAdViewHolder
import com.torneren.android.app.utils.AdViewCache
import com.torneren.android.app.utils.ViewCache
import com.torneren.android.app.utils.kotlinextensions.inflate

class GalleryAdapter(
    private val activity: BrowseGalleryActivity,
    private val gallery: Gallery,
    galleryCreator: ISlideShowCreator
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_AD = 1
        private const val TYPE_NORMAL = 0
        private const val TYPE_RECOMMENDED = 2
    }

    private val galleryItems: List<GalleryItem> = galleryCreator.createSlideShow(gallery)

    private val adCache: ViewCache<Int> = AdViewCache()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_AD -> MrecAdViewHolder.create(parent)
            TYPE_NORMAL -> GalleryImageSlideViewHolder.create(parent)
            TYPE_RECOMMENDED -> GalleryRecommendationViewHolder(parent.inflate(R.layout.gallery_recommended_item))
            else -> throw IllegalArgumentException("Gallery adapter should only accept 1, 0 or 2. Got $viewType.")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val galleryItem = galleryItems[position]

        // A holder whose item has a different type is left unbound. Ad holders bind by position
        // alone and never read the item.
        when {
            holder is MrecAdViewHolder -> loadMrecAdView(holder, position)
            holder is GalleryRecommendationViewHolder && galleryItem is GalleryRecommendation ->
                holder.setupView(activity, galleryItem.recommended)
            holder is GalleryImageSlideViewHolder && galleryItem is GallerySlide ->
                holder.setupView(activity, gallery, galleryItem)
        }
    }

    private fun loadMrecAdView(holder: MrecAdViewHolder, position: Int) {
        holder.setupForGalleryAdapter(activity, position, gallery, adCache)
    }

    /**
     * Any item that is neither an ad nor a recommendation, such as a GallerySlide, is treated as a
     * normal slide.
     */
    override fun getItemViewType(position: Int) = when (galleryItems[position]) {
            is GalleryAd -> TYPE_AD
            is GalleryRecommendation -> TYPE_RECOMMENDED
            else -> TYPE_NORMAL
        }

    override fun getItemCount() = galleryItems.size

    fun destroyAds() {
        adCache.clear()
    }
}
