package com.elnefen.magnumapi.network.model.content

import com.elnefen.magnumapi.network.model.data.Meta
import com.elnefen.magnumapi.network.model.type.ContentType
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Base of every content object; the JSON "type" picks the subclass (ContentDeserializer).
 * [parent] and the listicle numbering are set on the client when a detail page is flattened.
 */
abstract class Content : Serializable {
    @SerializedName("type") var type: ContentType? = null
    @SerializedName("coid") var coid: Int = 0
    @SerializedName("uuid") var uuid: String? = null
    @SerializedName("meta") var meta: Meta? = null
    @SerializedName("headline") var headline: String? = null
    @SerializedName("caption") var caption: String? = null
    @SerializedName("dek") var dek: String? = null

    @Transient var parent: DetailContent? = null
    @Transient var listicleItemNumber: Int = 0
    @Transient var listicleHideNumber: Boolean = false
}
