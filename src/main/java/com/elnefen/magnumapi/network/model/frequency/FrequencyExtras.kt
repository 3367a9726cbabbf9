package com.elnefen.magnumapi.network.model.frequency

import com.elnefen.magnumapi.network.model.data.Meta
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One video of the streaming channel, with the page meta it plays under. */
data class FrequencyVideoData(
    @SerializedName("video") val video: FrequencyVideo?,
    @SerializedName("meta") val meta: Meta?
) : Serializable

/** The on-demand (originals) page of the streaming channel. */
data class FrequencyOnDemandData(
    val units: List<FrequencyUnits>,
    val meta: Meta?
) : Serializable

data class FrequencyPlaylist(
    @SerializedName("playlist_id") val playlistId: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("playlist") val playlist: List<FrequencyVideo>?
) : Serializable

data class FrequencyUtility(
    @SerializedName("title") val title: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("url") val url: String?
) : Serializable
