/*
 * Holds series details that Gson fills from the JSON keys named in SerializedName; every field is
 * nullable, so a missing key leaves null, and Serializable lets instances pass through Java
 * serialization.
 */
package com.elnefen.magnumapi.network.model.ott

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SeriesDetailsResponse(

    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("ott_shows_eyebrow")
    val ottShowsEyebrow: String?,
    @SerializedName("background_image_url")
    val backgroundImageUrl: String?,
    @SerializedName("ott_shows_autoplay")
    val ottShowsAutoplay: Boolean?

) : Serializable {
    /**
     * These snake_case getters only forward to the camelCase properties and have no backing field,
     * so old call sites keep compiling and Gson never fills them.
     */
    @Deprecated("Use backgroundImageUrl instead", ReplaceWith("backgroundImageUrl"))
    val background_image_url: String?
        get() = backgroundImageUrl

    @Deprecated("Use ottShowsAutoplay instead", ReplaceWith("ottShowsAutoplay"))
    val ott_shows_autoplay: Boolean?
        get() = ottShowsAutoplay

    @Deprecated("Use ottShowsEyebrow instead", ReplaceWith("ottShowsEyebrow"))
    val ott_shows_eyebrow: String?
        get() = ottShowsEyebrow
}
