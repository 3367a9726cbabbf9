/*
 * Describes one show episode parsed by Gson from JSON, with each constructor property bound to a
 * snake_case key through @SerializedName. Every property is nullable, because a key missing from
 * the payload leaves its value null instead of failing the parse. The class implements
 * Serializable, so a parsed instance can be written with Java serialization. The snake_case
 * read-only aliases forward to the camelCase properties and hold no state of their own, so callers
 * can use either name and read the same value.
 */
package com.elnefen.magnumapi.network.model.ott

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Data class equality, hashCode and copy cover only the constructor properties. The aliases below
 * have no backing fields, so they are not part of equals and are written by neither Gson nor Java
 * serialization.
 */
data class ShowEpisodeResponse(
    @SerializedName("episode_number") val episodeNumber: Int?,
    @SerializedName("episode_title") val episodeTitle: String?,
    @SerializedName("episode_description") val episodeDescription: String?,
    @SerializedName("video_id") val videoId: String?,
    @SerializedName("media_url") val mediaUrl: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("content_format") val contentFormat: String?,
    @SerializedName("content_type") val contentType: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("duration") val duration: Long?,
    @SerializedName("date_publish") val datePublish: String?,
    @SerializedName("analytics_cat") val analyticsCat: String?,
    @SerializedName("analytics_screenname") val analyticsScreenname: String?,
    @SerializedName("ad_cat") val adCat: String?,
    @SerializedName("genre") val genre: String?,
    @SerializedName("keywords") val keywords: String?,
    @SerializedName("last_updated") val lastUpdated: String?,
    @SerializedName("date_available" )  val dateAvailable: String?,
    @SerializedName("season_number" ) val seasonNumber: Int?,
    @SerializedName("caid" ) val caid: String?,
    @SerializedName("ad_cue_points") val adCuePoints: List<Long>?,
): Serializable {
    // Deprecated properties
    @Deprecated("Use episodeNumber instead", ReplaceWith("episodeNumber"))
    val episode_number: Int? get() = episodeNumber

    @Deprecated("Use episodeTitle instead", ReplaceWith("episodeTitle"))
    val episode_title: String? get() = episodeTitle

    @Deprecated("Use episodeDescription instead", ReplaceWith("episodeDescription"))
    val episode_description: String? get() = episodeDescription

    @Deprecated("Use videoId instead", ReplaceWith("videoId"))
    val video_id: String? get() = videoId

    /**
     * Each alias is only a getter, so it cannot drift from the property it forwards to.
     */
    @Deprecated("Use mediaUrl instead", ReplaceWith("mediaUrl"))
    val media_url: String? get() = mediaUrl

    @Deprecated("Use contentFormat instead", ReplaceWith("contentFormat"))
    val content_format: String? get() = contentFormat

    @Deprecated("Use contentType instead", ReplaceWith("contentType"))
    val content_type: String? get() = contentType

    @Deprecated("Use imageUrl instead", ReplaceWith("imageUrl"))
    val image_url: String? get() = imageUrl

    @Deprecated("Use datePublish instead", ReplaceWith("datePublish"))
    val date_publish: String? get() = datePublish

    @Deprecated("Use analyticsCat instead", ReplaceWith("analyticsCat"))
    val analytics_cat: String? get() = analyticsCat

    /**
     * ReplaceWith lets the IDE rewrite a call site from the snake_case name to the camelCase one.
     */
    @Deprecated("Use analyticsScreenname instead", ReplaceWith("analyticsScreenname"))
    val analytics_screenname: String? get() = analyticsScreenname

    @Deprecated("Use adCat instead", ReplaceWith("adCat"))
    val ad_cat: String? get() = adCat

    @Deprecated("Use lastUpdated instead", ReplaceWith("lastUpdated"))
    val last_updated: String? get() = lastUpdated

    @Deprecated("Use dateAvailable instead", ReplaceWith("dateAvailable"))
    val date_available: String? get() = dateAvailable

    @Deprecated("Use seasonNumber instead", ReplaceWith("seasonNumber"))
    val season_number: Int? get() = seasonNumber

    /**
     * Returns the same list reference as adCuePoints, so a null list is also null here.
     */
    @Deprecated("Use adCuePoints instead", ReplaceWith("adCuePoints"))
    val ad_cue_points: List<Long>? get() = adCuePoints
}
