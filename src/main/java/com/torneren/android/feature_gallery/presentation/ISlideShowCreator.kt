package com.torneren.android.feature_gallery.presentation

import com.elnefen.magnumapi.network.model.content.Gallery

interface ISlideShowCreator {
    /**
     * Builds the ordered slideshow rows for one gallery, an ad every adInterval slides.
     */
    fun createSlideShow(gallery: Gallery?, adInterval: Int): List<GalleryItem>
}

interface IRecommendedGalleryChooser {
    /**
     * Returns null when no recommendation can be offered.
     */
    fun pickRecommendedGallery(sourceGallery: Gallery): Gallery?
}
