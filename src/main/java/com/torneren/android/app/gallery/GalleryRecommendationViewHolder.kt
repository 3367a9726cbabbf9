/*
 * Binds a recommended-gallery card: a cover crop sized to a fixed width, the title and the slide
 * count. Taps are forwarded to BrowseGalleryActivity.onGalleryRecommendedClicked.
 */
package com.torneren.android.app.gallery

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.elnefen.magnumapi.network.model.content.Gallery
import com.torneren.android.app.R
import com.torneren.android.app.utils.ImageUtils
import com.torneren.android.app.utils.content.CropSelectionUtils

class GalleryRecommendationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun setupView(activity: BrowseGalleryActivity, gallery: Gallery) {
        val coverImgW = activity.resources.getDimensionPixelSize(R.dimen.gallery_recommended_img_width)
        // The crop is matched against the dimension resource width, not the screen width as slides
        // use.
        val coverImg = CropSelectionUtils.getBestCrop(gallery.image, coverImgW)

        ImageUtils.setImage(itemView.findViewById<SimpleDraweeView>(R.id.recGalleryImage), coverImg, true)
        itemView.findViewById<TextView>(R.id.recGalleryTitle).text = gallery.title
        // The count comes from slide_count, not the size of the gallery's images list.
        itemView.findViewById<TextView>(R.id.recGallerySlideCount).text = String.format(activity.getString(R.string.slideshow_preview_count), gallery.slide_count)
        itemView.setOnClickListener {
            activity.onGalleryRecommendedClicked(gallery)
        }
    }
}
