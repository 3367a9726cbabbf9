package com.elnefen.magnumapi.network.model.ott

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Data class representing an item in the "More Like This" section.
 * @property title The title of the item.
 */
data class MoreLikeThis(
    /**
     * The series ID associated with the item.
     */
    @SerializedName("series_id")
    val seriesId: String?,

    @SerializedName("title")
    val title: String?,

    /**
     * The poster image for the item.
     */
    @SerializedName("image_url_poster")
    val imageUrlPoster: String?
) : Serializable {
    /**
     * @see [imageUrlPoster]
     */
    @Deprecated("Use imageUrlPoster instead", ReplaceWith("imageUrlPoster"))
    val image_url_poster: String?
        get() = imageUrlPoster

    /**
     * @see [seriesId]
     */
    @Deprecated("Use seriesId instead", ReplaceWith("seriesId"))
    val series_id: String?
        get() = seriesId
}
