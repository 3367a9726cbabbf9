/*
 * Holds one show's fields, each filled by Gson from its named JSON key or left null.
 */
package com.elnefen.magnumapi.network.model.frequency

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FrequencyShow(
        @SerializedName("id")
    val id: String?,
        @SerializedName("title")
    val title : String?,
        @SerializedName("image_url")
    val imageUrl: String?,
        @SerializedName("date_publish")
    val datePublish: String?,
        @SerializedName("keywords")
    val keywords: String?): Serializable {
        /**
         * Body getters with no backing field: Gson ignores them, and the data class leaves them
         * out of equals and copy.
         */
        @Deprecated("Use datePublish instead", replaceWith = ReplaceWith("datePublish"))
        val date_publish : String? get() { return datePublish }
    @Deprecated("Use imageUrl instead", replaceWith = ReplaceWith("imageUrl"))
        val image_url : String? get() { return imageUrl }
}
