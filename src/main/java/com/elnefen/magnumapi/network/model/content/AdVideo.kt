/*
 * Detail content holding only an optional stream, and image is always null.
 */
package com.elnefen.magnumapi.network.model.content

data class AdVideo(
    val stream: String? = null
) : DetailContent() {
    override val image: Image?
        get() = null
}
