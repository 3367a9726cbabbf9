/*
 * Tab feed unit that describes a titled media list plus display flags, which Gson reads from
 * snake_case JSON keys. Each flag defaults to false when left out of a constructor call. The
 * deprecated snake_case getters return the camelCase properties, so callers using the old names
 * keep compiling.
 */
package com.elnefen.magnumapi.network.model.unit

import com.google.gson.annotations.SerializedName
import com.elnefen.magnumapi.network.model.content.support.MediaStub

data class TabUnit(
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("media")
        val media: Array<MediaStub>? = null,
        @SerializedName("filmstrip")
        val filmstrip: Boolean = false,
        @SerializedName("show_thumbs_right")
        val showThumbsRight: Boolean = false,
        @SerializedName("show_numbers")
        val showNumbers: Boolean = false,
        @SerializedName("show_more")
        val showMore: Boolean = false,
        @SerializedName("scrollable")
        val scrollable: Boolean = false
) : FeedUnit() {

    /**
     * Only the three flags with multi-word keys get deprecated aliases, since the names of
     * filmstrip and scrollable already match their keys.
     */
    @Deprecated("Use showThumbsRight instead", ReplaceWith("showThumbsRight"))
    val show_thumbs_right: Boolean
        get() = showThumbsRight

    @Deprecated("Use showNumbers instead", ReplaceWith("showNumbers"))
    val show_numbers: Boolean
        get() = showNumbers

    @Deprecated("Use showMore instead", ReplaceWith("showMore"))
    val show_more: Boolean
        get() = showMore
}
