/*
 * Turns a flat list of GalleryItem values into slide, ad and recommendation rows. setGalleryItems
 * replaces the list and counts the slides, getItemViewType maps each item's class to a view-type
 * constant, and onCreateViewHolder builds the matching holder. All ad holders share one
 * AdViewCache, which destroyAds empties.
 */
package com.torneren.android.feature_gallery.ui.recycler

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.utils.AdViewCache
import com.torneren.android.app.utils.INavigator
import com.torneren.android.feature_gallery.presentation.GalleryAd
import com.torneren.android.feature_gallery.presentation.GalleryItem
import com.torneren.android.feature_gallery.presentation.GalleryRecommendation
import com.torneren.android.feature_gallery.presentation.GallerySlide

internal class GalleryAdapter(
    private val activity: HTVActivity,
    private val navigator: INavigator,
    private val onRecommendationClicked: (vendorId: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    internal companion object {
        private const val GALLERY_SLIDE = 0
        private const val GALLERY_AD = 1
        private const val GALLERY_RECOMMENDATION = 2
    }

    private val galleryItems = ArrayList<GalleryItem>()
    private val adViewCache = AdViewCache()
    private var slideCount = 0

    fun destroyAds() {
        adViewCache.clear()
    }

    override fun getItemCount(): Int = galleryItems.size

    /**
     * The when has no else branch, so it compiles only while these three classes cover every
     * GalleryItem.
     */
    override fun getItemViewType(position: Int): Int = when (galleryItems[position]) {
        is GalleryAd -> GALLERY_AD
        is GalleryRecommendation -> GALLERY_RECOMMENDATION
        is GallerySlide -> GALLERY_SLIDE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val item = galleryItems[position]

        // Holder and item types are checked together, and a pair that does not match binds
        // nothing. Slides get slideCount rather than itemCount, so ad and recommendation rows do
        // not raise the total shown.
        when {
            holder is GalleryMrecAdViewHolder && item is GalleryAd ->
                holder.setup(position, item.galleryCoid, item.galleryMeta)

            holder is GalleryRecommendationViewHolder && item is GalleryRecommendation ->
                holder.setupView(activity, item.recommended)

            holder is GalleryImageSlideViewHolder && item is GallerySlide ->
                holder.setupView(activity, item, slideCount)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        GALLERY_SLIDE -> GalleryImageSlideViewHolder.create(parent, navigator)
        GALLERY_AD -> GalleryMrecAdViewHolder.create(parent, activity, adViewCache)
        GALLERY_RECOMMENDATION -> GalleryRecommendationViewHolder.create(parent, onRecommendationClicked)
        else -> throw IllegalArgumentException("Unsupported viewType: $viewType.")
    }

    fun setGalleryItems(newItems: List<GalleryItem>) {
        // The count is taken before the list is replaced. For example, [slide, ad, slide,
        // recommendation] gives 2, so every slide shows a total of 2.
        slideCount = newItems.mapNotNull { it as? GallerySlide }.size

        galleryItems.clear()
        galleryItems.addAll(newItems)
        // The whole list changes at once, so every row is rebound.
        notifyDataSetChanged()
    }
}
