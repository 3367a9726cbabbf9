/*
 * Holds one decoded JSON reply. Each property is bound to its JSON key by @SerializedName and is
 * nullable or defaulted, so a single class can carry paged content, units, search hits, closings
 * or location fields, and callers read only what that reply filled.
 */
package com.elnefen.magnumapi.network.dewy

import com.google.gson.annotations.SerializedName
import com.elnefen.magnumapi.network.model.content.Content
import com.elnefen.magnumapi.network.model.data.Meta
import com.elnefen.magnumapi.network.model.data.NowcastData
import com.elnefen.magnumapi.network.model.unit.FeedUnit

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; Gson uses it, and
 * keys missing from the JSON keep these defaults, e.g. an absent total or count reads 0, not null.
 */
data class ResponseData(
    @SerializedName("type") val type: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("page") val page: Int? = 0,
    @SerializedName("has_next") val hasNext: Boolean? = false,
    @SerializedName("content") val content: Content? = null,
    @SerializedName("alertbar") val alertbar: AlertBarResponse? = null,
    @SerializedName("nowcast") val nowcast: NowcastData? = null,
    @SerializedName("units") val units: List<FeedUnit>? = null,
    @SerializedName("hits") val hits: List<SearchHitDataResponse>? = null,
    @SerializedName("total") val total: Int = 0,
    @SerializedName("types") val types: String? = null,
    @SerializedName("sort") val sort: String? = null,
    @SerializedName("meta") val meta: Meta? = null,
    @SerializedName("count") val count: Int = 0,
    @SerializedName("closings") val closings: List<ClosingResponse>? = null,
    @SerializedName("search_message") val searchMessage: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("state") val state: String? = null,
    @SerializedName("zip") val zip: String? = null
) {
    /**
     * Alias for callers using the snake_case name; it is a computed getter with no backing field,
     * so Gson serialization skips it.
     */
    @Deprecated("Use hasNext instead", ReplaceWith("hasNext"))
    val has_next: Boolean? get() = hasNext
    
    /**
     * Same pattern as has_next: it only forwards to searchMessage and stores nothing.
     */
    @Deprecated("Use searchMessage instead", ReplaceWith("searchMessage"))
    val search_message: String? get() = searchMessage
}
