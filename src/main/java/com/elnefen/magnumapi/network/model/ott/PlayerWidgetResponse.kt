/*
 * Gson model for a player widget payload, shaped like the now-cast model, but mode, start and end
 * stay raw strings and the headline is accepted under two keys.
 */
package com.elnefen.magnumapi.network.model.ott

import com.google.gson.annotations.SerializedName
import com.elnefen.magnumapi.network.model.data.ChapterInfo

/**
 * If both headline_title and title appear, Gson keeps whichever it reads last.
 */
data class PlayerWidgetResponse(
    @SerializedName("video_id") val videoId: String?,
    @SerializedName("mode") val mode: String?,
    @SerializedName(value = "headline_title", alternate = ["title"]) val headlineTitle: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("start") val start: String?,
    @SerializedName("end") val end: String?,
    @SerializedName("duration") val duration: Long?,
    @SerializedName("chapters") val chapters: List<ChapterInfo>?,
    @SerializedName("caid") val caid: String?,
    @SerializedName("ad_cue_points") val adCuePoints: List<Long>?
)
