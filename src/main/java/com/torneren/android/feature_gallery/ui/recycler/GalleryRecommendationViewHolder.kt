/*
 * Binds a recommended-gallery row that shows the gallery's image, title and slide count, and
 * reports taps with the gallery's coid.
 */
package com.torneren.android.feature_gallery.ui.recycler

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elnefen.magnumapi.network.model.content.Gallery
import com.torneren.android.app.utils.ImageUtils
import com.torneren.android.app.utils.content.CropSelectionUtils
import com.torneren.android.feature_gallery.R
import com.torneren.android.feature_gallery.databinding.GalleryRecommendedItemBinding

internal class GalleryRecommendationViewHolder(
    private val binding: GalleryRecommendedItemBinding,
    private val onRecommendationClicked: (vendorId: Int) -> Unit
) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup, onRecommendationClicked: (vendorId: Int) -> Unit): GalleryRecommendationViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = GalleryRecommendedItemBinding.inflate(inflater, parent, false)
            return GalleryRecommendationViewHolder(binding, onRecommendationClicked)
        }
    }

    /**
     * Holds the gallery from the latest setupView call, so the single listener set in init reports
     * the gallery that is bound now, even after the holder is recycled.
     */
    private var gallery: Gallery? = null

    init {
        binding.root.setOnClickListener {
            // Taps before the first bind, or on a gallery with a null coid, do nothing.
            gallery?.coid?.let { vendorId -> onRecommendationClicked.invoke(vendorId) }
        }
    }

    fun setupView(activity: Activity, gallery: Gallery) {
        this.gallery = gallery
        val resources = activity.resources
        // The crop is chosen for a fixed thumbnail width taken from resources, not for the screen
        // width.
        val recGalleryTargetWidth = resources.getDimensionPixelSize(R.dimen.gallery_recommended_img_width)
        val image = CropSelectionUtils.getBestCrop(gallery.image, recGalleryTargetWidth)
        ImageUtils.setImage(binding.recGalleryImage, image, true)

        binding.recGalleryTitle.text = gallery.title

        // The count comes from the Gallery's own slideCount, not from a count of loaded slides.
        binding.recGallerySlideCount.text = activity.getString(
            torneren.android.feature_common.R.string.slideshow_preview_count,
            gallery.slideCount
        )
    }
}
