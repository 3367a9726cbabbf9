/*
 * Gson-mapped image content. JSON keys bind to the constructor properties, and the init block tags
 * each instance as image content. The snake_case accessors forward to the camelCase properties, so
 * old and new names share one stored value.
 */
package com.elnefen.magnumapi.network.model.content

import com.google.gson.annotations.SerializedName
import com.elnefen.magnumapi.network.model.content.support.ImageStub
import com.elnefen.magnumapi.network.model.type.ContentType

data class Image(@SerializedName("title") val title: String? = null,
                 @SerializedName("crops") val crops: Map<String, ImageStub>? = null,
                 @SerializedName("copyright") val copyright: String? = null,
                 @SerializedName("slide_image_link") var slideImageLink: String? = null,
                 @SerializedName("slide_image_link_title") var slideImageLinkTitle: String? = null,
                 @SerializedName("alt_text") val altText: String? = null
) : Content() {
    init {
        // Set in init so the inherited type identifies this object as an image.
        type = ContentType.image
    }

    /**
     * The getter and setter pass straight through to slideImageLink, so writes through either name
     * are seen by both.
     */
    @Deprecated("Use slideImageLink instead", ReplaceWith("slideImageLink"))
    var slide_image_link: String?
        get() = slideImageLink
        set(value) {
            slideImageLink = value
        }

    @Deprecated("Use slideImageLinkTitle instead", ReplaceWith("slideImageLinkTitle"))
    var slide_image_link_title: String?
        get() = slideImageLinkTitle
        set(value) {
            slideImageLinkTitle = value
        }

    /**
     * This alias is read-only because the altText property it forwards to is a val.
     */
    @Deprecated("Use altText instead", ReplaceWith("altText"))
    val alt_text: String?
        get() = altText
}
