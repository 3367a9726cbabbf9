/*
 * Supplies a recommended gallery, or null when none can be offered.
 */
package com.torneren.android.app.gallery

import com.elnefen.magnumapi.network.model.content.Gallery

interface IRecommendedGalleryChooser {
    fun pickRecommendedGallery(): Gallery?
}
