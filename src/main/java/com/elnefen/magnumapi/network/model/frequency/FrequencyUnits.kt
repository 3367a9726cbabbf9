/*
 * Holds one content unit parsed by Gson: a title, a type, optional lists of videos, shows or
 * utility items, background images and a playlist id. Every field is nullable, so a missing JSON
 * key gives null.
 */
package com.elnefen.magnumapi.network.model.frequency

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Java serialization of this object only succeeds if the list elements are Serializable too.
 */
data class FrequencyUnits(
        @SerializedName("title") val title: String?,
        @SerializedName("type") val type: String?,
        @SerializedName("playlist") val playlist: List<FrequencyVideo>?,
        @SerializedName("shows") val shows: List<FrequencyShow>?,
        @SerializedName("items") val items: List<FrequencyUtility>?,
        @SerializedName("background_image") val backgroundImage: String?,
        @SerializedName("mobile_background_image") val mobileBackgroundImage: String?,
        @SerializedName("playlist_id") val playlistId: String?) : Serializable {

        /**
         * These snake_case getters only forward to the camelCase fields. They have no backing
         * field, so Gson neither reads nor writes them.
         */
        @Deprecated("Use backgroundImage instead", ReplaceWith("backgroundImage"))
        val background_image: String?
                get() = backgroundImage
        @Deprecated("Use mobileBackgroundImage instead", ReplaceWith("mobileBackgroundImage"))
        val mobile_background_image: String?
                get() = mobileBackgroundImage
        @Deprecated("Use playlistId instead", ReplaceWith("playlistId"))
        val playlist_id: String?
                get() = playlistId
}
