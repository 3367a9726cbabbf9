/*
 * Related-content entry whose type, title, image and source are all optional and read by Gson from
 * the named JSON keys.
 */
package com.elnefen.magnumapi.network.model.content

import com.google.gson.annotations.SerializedName
import com.elnefen.magnumapi.network.model.content.support.ImageStub
import com.elnefen.magnumapi.network.model.type.ContentType

data class Related(
    @SerializedName("related_type") val relatedType: ContentType? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("image") val image: ImageStub? = null,
    @SerializedName("source") val source: String? = null
) : Content() {
    /**
     * Body property with only a getter: it has no backing field, just returns relatedType, and
     * stays out of equals and copy.
     */
    @Deprecated("Use relatedType instead", ReplaceWith("relatedType"))
    val related_type: ContentType?
        get() = relatedType
}
