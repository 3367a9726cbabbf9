package com.torneren.android.feature_gallery.presentation

import com.elnefen.magnumapi.network.model.content.Content
import com.elnefen.magnumapi.network.model.content.Gallery
import com.elnefen.magnumapi.network.model.data.Meta

/**
 * Sealed, so a `when` over slideshow rows must cover slides, ads and recommendations.
 */
sealed class GalleryItem

/**
 * index is zero-based. The slide counter shows it plus one.
 */
data class GallerySlide(val index: Int, val image: Content) : GalleryItem()

/** Interstitial ad slot, targeted with its gallery's coid and meta. */
data class GalleryAd(val galleryCoid: Int, val galleryMeta: Meta?) : GalleryItem()

/**
 * Row pointing the reader on to another gallery.
 */
data class GalleryRecommendation(val recommended: Gallery) : GalleryItem()
