/*
 * Gson model of one playlist response. Every field is nullable, so callers must handle missing
 * keys.
 */
package com.elnefen.magnumapi.network.model.frequency

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FrequencyPlaylistData(
    @SerializedName("total") val total: Int?,
    @SerializedName("playlist_details") val playlistDetails: FrequencyPlaylistDetails?,
    @SerializedName("playlist") val playlist: List<FrequencyVideo>?
) : Serializable {
    /**
     * Deprecated snake_case alias that returns playlistDetails.
     */
    @Deprecated("Use playlistDetails instead", ReplaceWith("playlistDetails"))
    val playlist_details
        get() = playlistDetails
}
