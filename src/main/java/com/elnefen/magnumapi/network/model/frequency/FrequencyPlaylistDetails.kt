/*
 * Gson model of playlist metadata. All four fields are nullable strings, and datePublish is kept
 * as raw text, not parsed into a date.
 */
package com.elnefen.magnumapi.network.model.frequency

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FrequencyPlaylistDetails(
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("date_publish") val datePublish: String?
) : Serializable {
    /**
     * Deprecated alias of datePublish.
     */
    @Deprecated("Use datePublish instead", ReplaceWith("datePublish"))
    val date_publish
        get() = datePublish

    /**
     * Deprecated alias of imageUrl.
     */
    @Deprecated("Use imageUrl instead", ReplaceWith("imageUrl"))
    val image_url
        get() = imageUrl
}
