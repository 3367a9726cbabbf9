/*
 * Turns a possibly null gallery into the list of rows to display.
 */
package com.torneren.android.app.gallery

import com.elnefen.magnumapi.network.model.content.Gallery

interface ISlideShowCreator {
    fun createSlideShow(gallery: Gallery?): List<GalleryItem>
}
