/*
 * Gson model for a now-cast widget payload. Each snake_case JSON key maps onto a nullable
 * camelCase property, and mode is read into NowcastMode rather than kept as a plain string.
 */
package com.elnefen.magnumapi.network.model.ott

import com.google.gson.annotations.SerializedName
import com.elnefen.magnumapi.network.model.data.ChapterInfo
import com.elnefen.magnumapi.network.model.type.NowcastMode

data class NowCastWidgetResponse(
    @SerializedName("video_id") val videoId: String?,
    @SerializedName("mode") val mode: NowcastMode?,
    @SerializedName("title") val title: String?,
    @SerializedName("icon_image") val iconImage: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("duration") val duration: Long?,
    @SerializedName("chapters") val chapters: List<ChapterInfo>?,
    @SerializedName("caid") val caid: String?,
    @SerializedName("ad_cue_points") val adCuePoints: List<Long>?
)
