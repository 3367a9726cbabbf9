/*
 * Picks one gallery from the source gallery's recommended list. It prefers a gallery whose coid is
 * not yet in the viewed-galleries set kept in SharedPrefsUtils, and it records every pick in that
 * set. When all are viewed, the set is reset to the first recommendation.
 */
package com.torneren.android.app.gallery

import com.elnefen.magnumapi.network.model.content.Gallery
import com.torneren.android.app.utils.SharedPrefsUtils

/**
 * The purpose of this class is to avoid any potential for infinitely serving up same gallery 0 over and over as users
 * hop through recommendations
 */
class RecommendedGalleryChooser(val sourceGallery: Gallery) : IRecommendedGalleryChooser {

    override fun pickRecommendedGallery(): Gallery? {
        val recommendations = sourceGallery.recommended?.asList()

        var recommendedGallery = pickSomeRecommendation(recommendations)

        // The first call has already recorded its pick as viewed, so a retry skips the source
        // gallery and returns the next unseen one, or the first entry after a reset.
        if (recommendedGallery?.coid == sourceGallery.coid) {
            recommendedGallery = pickSomeRecommendation(recommendations)
        }
        // If the retry still lands on the source gallery, no recommendation is offered.
        return if (recommendedGallery?.coid == sourceGallery.coid) null else recommendedGallery
    }

    private fun pickSomeRecommendation(recommendations: List<Gallery>?): Gallery? {
        if (recommendations.isNullOrEmpty()) {
            return null
        }

        // The stored set is copied into a mutable set and saved back right after each new id is
        // added.
        val recommendationIDSet = SharedPrefsUtils.getViewedGalleries().toMutableSet()
        recommendations.forEach { gallery ->
            if (recommendationIDSet.contains(gallery.coid.toString()).not()) {
                recommendationIDSet.add(gallery.coid.toString())
                SharedPrefsUtils.setViewedGalleries(recommendationIDSet)
                return gallery
            }
        }

        // All recommendations were viewed. With [A, B] both seen, the set becomes {A} and A is
        // returned, so the next call returns B.
        SharedPrefsUtils.setViewedGalleries(hashSetOf(recommendations[0].coid.toString()))
        return recommendations[0]
    }
}
