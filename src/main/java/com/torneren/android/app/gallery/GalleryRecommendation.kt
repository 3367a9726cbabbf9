/*
 * List row that carries a single recommended gallery for display.
 */
package com.torneren.android.app.gallery

import com.elnefen.magnumapi.network.model.content.Gallery

data class GalleryRecommendation(val recommended: Gallery) : GalleryItem()
