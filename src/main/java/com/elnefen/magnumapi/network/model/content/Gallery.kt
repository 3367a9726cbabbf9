/*
 * Gson-mapped gallery whose image is derived from topMedia instead of being stored, while
 * recommended galleries nest the same type.
 */
package com.elnefen.magnumapi.network.model.content

import com.google.gson.annotations.SerializedName

data class Gallery(
    @SerializedName("top_media")
    val topMedia: Content? = null,

    @SerializedName("display")
    val display: String? = null,

    @SerializedName("recommended")
    val recommended: Array<Gallery>? = null,

    @SerializedName("images")
    val images: Array<Content>? = null,

    @SerializedName("slide_count")
    val slideCount: Int = 0

) : DetailContent() {

    /**
     * An Image is returned as is, a DetailContent supplies its own image (for example, a nested
     * Gallery), and a null or other topMedia yields null.
     */
    override val image: Image?
        get() = when(topMedia) {
            is Image -> topMedia
            is DetailContent -> topMedia.image
            else -> null
        }

    /**
     * Read-only aliases that forward to the camelCase properties.
     */
    @Deprecated(message = "Use topMedia instead", replaceWith = ReplaceWith("topMedia"))
    val top_media: Content?
        get() = this.topMedia
    @Deprecated(message = "Use slideCount instead", replaceWith = ReplaceWith("slideCount"))
    val slide_count: Int
        get() = this.slideCount

}
