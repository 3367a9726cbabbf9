/*
 * One search result mapped from JSON by Gson, with a type, identifiers, title and text plus an
 * optional date, duration and image.
 */
package com.elnefen.magnumapi.network.model.content

import com.google.gson.annotations.SerializedName
import com.elnefen.magnumapi.network.model.type.ContentType

import java.io.Serializable
import java.util.Date

/**
 * Without defaults there is no no-argument constructor, so a missing JSON key can leave a non-null
 * property holding null.
 */
data class SearchHit(
    @SerializedName("type") val type: ContentType,
    @SerializedName("coid") val coid: Int,
    @SerializedName("uuid") val uuid: String,
    @SerializedName("title") val title: String,
    @SerializedName("text") val text: String,
    @SerializedName("pub_date") val pubDate: Date?,
    @SerializedName("duration") val duration: Int?,
    @SerializedName("image") val image: Image?
) : Serializable {
    /**
     * Gson skips this getter-only property because it has no backing field.
     */
    @Deprecated("Use pubDate instead", ReplaceWith("pubDate"))
    val pub_date: Date?
        get() = pubDate
}
