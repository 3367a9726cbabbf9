/*
 * Turns a gallery into the ordered items of a slideshow. Image and video entries become indexed
 * slides, ads are placed between slides at a set interval, and the injected chooser may add one
 * recommended gallery at the end. A null gallery, or one with a null or empty image list, yields
 * an empty list.
 */
package com.torneren.android.feature_gallery.presentation

import com.elnefen.magnumapi.network.model.content.Content
import com.elnefen.magnumapi.network.model.content.Gallery
import com.elnefen.magnumapi.network.model.content.Image
import com.elnefen.magnumapi.network.model.content.Video

class SlideShowCreator(
    private val recommendationsChooser: IRecommendedGalleryChooser
) : ISlideShowCreator {
    override fun createSlideShow(gallery: Gallery?, adInterval: Int): List<GalleryItem> {
        return gallery?.let {
            val slides = it.images
                ?.takeIf { images -> images.isNotEmpty() }
                ?.filter { content -> content is Image || content is Video }
                ?.mapIndexed { index, content ->
                    GallerySlide(index, content)
                }

            mutableListOf<GalleryItem>()
                .apply {
                    slides?.let {
                        slides.forEachIndexed { index, slide ->
                            // Ads are never placed before the first or after the last slide
                            val isAdSlot = index >= 1 && index <= (slides.size - 2)
                            // An adInterval of zero or less turns ads off and keeps the modulo
                            // away from zero.
                            val shouldCreateAd = adInterval > 0 && index % adInterval == 0

                            if (isAdSlot && shouldCreateAd) {
                                add(GalleryAd(gallery.coid, gallery.meta))
                            }

                            add(slide)
                        }

                        // A recommendation is added even when no image or video survives the
                        // filter; if the chooser returns null, nothing is added.
                        gallery
                            .let(recommendationsChooser::pickRecommendedGallery)
                            ?.let { recommendedGalleryPayload ->
                                add(GalleryRecommendation(recommendedGalleryPayload))
                            }
                    }
                }
        } ?: emptyList()
    }
}
