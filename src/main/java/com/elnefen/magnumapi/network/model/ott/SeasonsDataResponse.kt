/*
 * Gson model bundling series details, seasons, custom metadata, meta and trailers, with two
 * deprecated snake_case getters forwarding to the camelCase properties.
 */
package com.elnefen.magnumapi.network.model.ott

import com.google.gson.annotations.SerializedName
import com.elnefen.magnumapi.network.model.data.Meta
import java.io.Serializable

data class SeasonsDataResponse(
    @SerializedName("series_details") val seriesDetails: SeriesDetailsResponse?,
    val seasons: List<ShowSeasonResponse>?,
    @SerializedName("custom_metadata") val customMetadata: CustomMetadataResponse?,
    val meta: Meta?,
    val trailers: List<ShowEpisodeResponse>?,
) : Serializable {

    @Deprecated(
        "Use customMetadata instead",
        replaceWith = ReplaceWith("customMetadata"),
    )
    /**
     * Computed getter without a backing field, so serializers skip it.
     */
    val custom_metadata: CustomMetadataResponse? get() = customMetadata

    @Deprecated(
        "Use seriesDetails instead",
        replaceWith = ReplaceWith("seriesDetails"),
    )
    val series_details: SeriesDetailsResponse? get() = seriesDetails

}
