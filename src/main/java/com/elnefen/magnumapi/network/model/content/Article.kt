/*
 * Article model: a detail page with a top media item, that item's metadata and a commerce block.
 */
package com.elnefen.magnumapi.network.model.content

import com.elnefen.magnumapi.network.model.content.support.CommerceStub
import com.elnefen.magnumapi.network.model.data.Meta
import com.google.gson.annotations.SerializedName

open class Article : DetailContent() {
    /**
     * Backs the abstract image of DetailContent with the JSON "image" field.
     */
    @SerializedName("image") override var image: Image? = null
    @SerializedName("top_media") var topMedia: Content? = null
    @SerializedName("top_media_metadata") var topMediaMetadata: Meta? = null
    @SerializedName("commerce") var commerce: CommerceStub? = null
}
