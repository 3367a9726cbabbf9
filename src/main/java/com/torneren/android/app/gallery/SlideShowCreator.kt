/*
 * Builds the display sequence for a gallery: only Image and Video items become slides, numbered by
 * their position after filtering, ads are slotted in between them, and one recommended gallery, if
 * the chooser offers it, is appended last.
 */
package com.torneren.android.app.gallery

import com.elnefen.magnumapi.network.model.content.Content
import com.elnefen.magnumapi.network.model.content.Gallery
import com.elnefen.magnumapi.network.model.content.Image
import com.elnefen.magnumapi.network.model.content.Video

class SlideShowCreator(var adInterval: Int, val recommendationsChooser: IRecommendedGalleryChooser) :
    ISlideShowCreator {

    override fun createSlideShow(gallery: Gallery?): List<GalleryItem> {
        val images: Array<Content>? = gallery?.images
        if (images.isNullOrEmpty()) return listOf()

        val slideshow = images.filter { it is Image || it is Video }
            .mapIndexed { index, content ->
                GallerySlide(index, content)
            }

        val resultList = mutableListOf<GalleryItem>()
        slideshow.forEachIndexed { index, item ->
            // ads are never placed before the first or after the second-to-last slide
            if (index in 1..(slideshow.size - 2)) {
                // With adInterval 3 and seven slides, indices 1 to 5 qualify, so one ad lands
                // before slide 3; a zero or negative interval disables ads.
                if (adInterval > 0 && index % adInterval == 0) {
                    resultList.add(GalleryAd())
                }
            }
            resultList.add(item)
        }
        recommendationsChooser.pickRecommendedGallery()?.let {
            resultList.add(GalleryRecommendation(it))
        }
        return resultList
    }
}
