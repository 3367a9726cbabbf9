package com.torneren.android.feature_gallery.presentation

import com.elnefen.magnumapi.network.model.content.Gallery
import com.torneren.android.feature_gallery.domain.GalleryStore

/**
 * Avoids serving the same gallery over and over as users hop through recommendations.
 */
class RecommendedGalleryChooser(private val store: GalleryStore) : IRecommendedGalleryChooser {

    override fun pickRecommendedGallery(sourceGallery: Gallery): Gallery? {
        val recommendations = sourceGallery.recommended?.asList()
        var recommendedGallery = pickSomeRecommendation(recommendations)
        // A pick with the source gallery's coid gets one retry.
        if (recommendedGallery?.coid == sourceGallery.coid) {
            recommendedGallery = pickSomeRecommendation(recommendations)
        }
        return if (recommendedGallery?.coid == sourceGallery.coid) null else recommendedGallery
    }

    private fun pickSomeRecommendation(recommendations: List<Gallery>?): Gallery? {
        if (recommendations.isNullOrEmpty()) return null
        val viewed = store.viewedGalleries.toMutableSet()
        recommendations.firstOrNull { !viewed.contains(it.coid.toString()) }?.let { gallery ->
            viewed.add(gallery.coid.toString())
            store.viewedGalleries = viewed
            return gallery
        }
        // Every recommendation was viewed: the cycle restarts with the first one.
        store.viewedGalleries = setOf(recommendations[0].coid.toString())
        return recommendations[0]
    }
}
