/*
 * Describes one chapter of a media item; every field defaults to null, so a partial JSON payload
 * still maps, and the class is Serializable.
 */
package com.elnefen.magnumapi.network.model.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ChapterInfo(
    @SerializedName("uplynk_draft_id") val uplynkDraftId: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("in_ts") val inTs: Long? = null,
    @SerializedName("out_ts") val outTs: Long? = null,
    @SerializedName("thumb") val thumb: String? = null
) : Serializable
