/*
 * Feed unit of type vl1box: a media stub plus the image, text and URL of a verylocalbox. Each is
 * read from its own JSON key and may be null.
 */
package com.elnefen.magnumapi.network.model.unit

import com.elnefen.magnumapi.network.model.content.support.MediaStub
import com.elnefen.magnumapi.network.model.type.UnitType
import com.google.gson.annotations.SerializedName

data class VL1BoxUnit(
    @SerializedName("media") val media: MediaStub? = null,
    @SerializedName("verylocalbox_image") val verylocalboxImage: String? = null,
    @SerializedName("verylocalbox_text") val verylocalboxText: String? = null,
    @SerializedName("verylocalbox_url") val verylocalboxUrl: String? = null
) : FeedUnit(UnitType.vl1box)
