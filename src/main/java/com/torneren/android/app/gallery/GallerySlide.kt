/*
 * List row for one slide: its zero-based position and its content.
 */
package com.torneren.android.app.gallery

import com.elnefen.magnumapi.network.model.content.Content

data class GallerySlide(val myIndex: Int, val image: Content) : GalleryItem()
