/*
 * Content item holding an optional title, dateline and product list.
 */
package com.elnefen.magnumapi.network.model.content

import com.elnefen.magnumapi.network.model.type.ContentType

data class ProductGallery(
    val title: String? = null,
    val dateline: String? = null,
    val products: List<Product>? = null
) : Content() {
    init {
        // Gson can run this block through the all-defaults constructor, so parsed galleries get
        // this type tag too.
        type = ContentType.product_gallery
    }
}
