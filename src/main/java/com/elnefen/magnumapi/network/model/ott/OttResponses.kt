/*
 * Gson response models for the TV app's tabs, shows, seasons, season episodes and VOD playlists.
 * Every field is nullable, so a missing JSON key reads as null.
 */
package com.elnefen.magnumapi.network.model.ott

import com.elnefen.magnumapi.network.model.data.Meta
import com.elnefen.magnumapi.network.model.frequency.FrequencyUnits
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Units of a home or news tab of the TV app. */
data class TabContentResponse(
    @SerializedName("units") val units: List<FrequencyUnits>?,
    @SerializedName("meta") val meta: Meta?
) : Serializable

/**
 * A show's page: series details, custom metadata and the page meta.
 */
data class ShowsDataResponse(
    @SerializedName("series_details") val seriesDetails: SeriesDetailsResponse?,
    @SerializedName("custom_metadata") val customMetadata: CustomMetadataResponse?,
    @SerializedName("meta") val meta: Meta?
) : Serializable

/**
 * One season's number, title and episode count.
 */
data class ShowSeasonResponse(
    @SerializedName("season_number") val seasonNumber: Int?,
    @SerializedName("title") val title: String?,
    @SerializedName("episode_count") val episodeCount: Int?
) : Serializable

/**
 * One page of a season's episodes. total comes from the JSON and is not checked against the size
 * of episodes.
 */
data class SeasonEpisodesDataResponse(
    @SerializedName("total") val total: Int?,
    @SerializedName("episodes") val episodes: List<ShowEpisodeResponse>?
) : Serializable

/**
 * A titled VOD playlist of episodes, with the page meta.
 */
data class PlaylistVodDataResponse(
    @SerializedName("title") val title: String?,
    @SerializedName("playlist") val playlist: List<ShowEpisodeResponse>?,
    @SerializedName("meta") val meta: Meta?
) : Serializable
