/*
 * Holds one recommended video in the shape Gson reads from JSON. Each key is bound by
 * @SerializedName to a nullable property that defaults to null, so keys absent from the payload
 * leave their fields null. Both classes implement Serializable so instances can travel through
 * Java serialization.
 */
package com.torneren.android.cream_api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VideoRecommendation(

    @SerializedName("coid")
    val coid: Int? = null,
    @SerializedName("uuid")
    val uuid: String? = null,
    @SerializedName("video_embed_id")
    val videoEmbedId: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("dek")
    val dek: String? = null,
    @SerializedName("role")
    val role: Int? = null,
    @SerializedName("pub_date")
    val pubDate: String? = null,
    @SerializedName("duration")
    val duration: Int? = null,
    @SerializedName("show_ads")
    val showAds: Boolean? = null,
    @SerializedName("final_score")
    val finalScore: Double? = null,
    @SerializedName("flavors")
    val flavors: List<Flavor>? = null,
    @SerializedName("preview_image")
    val previewImage: String? = null,
    @SerializedName("social_share_url")
    val socialShareUrl: String? = null

    ) : Serializable {

    /**
     * Holds one typed URL for the video. It must also be Serializable, because the flavors list is
     * serialized with its parent.
     */
    data class Flavor(

        @SerializedName("type")
        val type: String? = null,
        @SerializedName("url")
        val url: String? = null

    ) : Serializable

    /**
     * This is a getter with no backing field, so Gson neither fills nor writes it. It simply
     * returns pubDate.
     */
    @Deprecated("Use pubDate instead", ReplaceWith("pubDate"))
    val pub_date: String?
        get() = pubDate
}
