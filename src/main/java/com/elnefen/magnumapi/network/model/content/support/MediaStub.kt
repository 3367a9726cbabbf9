/*
 * Holds a summary of one content item as read from JSON, with each camelCase property bound to its
 * snake_case key through Gson's SerializedName. Every constructor parameter has a default, so a
 * key absent from the payload leaves null, zero or false. The deprecated snake_case members below
 * only forward to the camelCase properties, so both names always give the same value.
 */
package com.elnefen.magnumapi.network.model.content.support

import com.google.gson.annotations.SerializedName
import com.elnefen.magnumapi.network.model.GeoMap
import com.elnefen.magnumapi.network.model.type.ContentType
import java.io.Serializable
import java.util.Date

data class MediaStub(
    @SerializedName("coid") var coid: Int = 0,
    @SerializedName("uuid") val uuid: String? = null,
    @SerializedName("type") val type: ContentType? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("subtitle") var subtitle: String? = null,
    @SerializedName("duration") val duration: Int? = null,
    @SerializedName("author") val author: AuthorStub? = null,
    @SerializedName("pub_date") var pubDate: Date? = null,
    @SerializedName("img") val img: ImageStub? = null,
    @SerializedName("has_video") val hasVideo: Boolean = false,
    @SerializedName("share_url") val shareUrl: String? = null,
    @SerializedName("share_count") val shareCount: String? = null,
    @SerializedName("link_url") val linkUrl: String? = null,
    @SerializedName("branding") val branding: BrandingStub? = null,
    @SerializedName("headline") var headline: String? = null,
    @SerializedName("crops") val crops: Map<String, ImageStub>? = null,
    @SerializedName("copyright") val copyright: String? = null,
    @SerializedName("map") var map: GeoMap? = null,
    @SerializedName("is_breaking_news") val isBreakingNews: Boolean = false
) : Serializable {
    /**
     * Has no backing field, so Gson's field-based serialization ignores it; setting it writes
     * pubDate, so assigning a date here makes pubDate return that same date.
     */
    @Deprecated("Use pubDate instead", ReplaceWith("pubDate"))
    var pub_date: Date?
        get() = pubDate
        set(value) {
            pubDate = value
        }
    /**
     * This and the aliases after it are read-only, unlike pub_date, which also has a setter.
     */
    @Deprecated("Use hasVideo instead", ReplaceWith("hasVideo"))
    val has_video: Boolean
        get() = hasVideo
    @Deprecated("Use linkUrl instead", ReplaceWith("linkUrl"))
    val link_url: String?
        get() = linkUrl
    @Deprecated("Use shareUrl instead", ReplaceWith("shareUrl"))
    val share_url: String?
        get() = shareUrl
    @Deprecated("Use shareCount instead", ReplaceWith("shareCount"))
    val share_count: String?
        get() = shareCount
    @Deprecated("Use isBreakingNews instead", ReplaceWith("isBreakingNews"))
    val is_breaking_news: Boolean
        get() = isBreakingNews
}
