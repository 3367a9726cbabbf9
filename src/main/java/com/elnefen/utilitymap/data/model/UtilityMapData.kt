/*
 * Holds utility map data after conversion, and the per-category and per-item models Gson fills
 * from the service's items array. Each category has a cat name and a list of items. Each item
 * keeps its location, distance, dates and links as strings.
 */
package com.elnefen.utilitymap.data.model

import com.elnefen.magnumapi.network.model.content.support.ImageStub
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.UUID

/**
 * Map items grouped by category; [isDefaultLocation] is true when the service searched around the
 * station's default location instead of the one asked for.
 */
data class UtilityMapData(
    val items: List<UtilityMapCategoryData>,
    val isDefaultLocation: Boolean
)

/**
 * Both the list and its entries may be null, so callers must skip null items before reading them.
 */
data class UtilityMapCategoryData(
    @SerializedName("cat") val cat: String? = null,
    @SerializedName("items") val items: List<UtilityMapItemData?>? = null
) : Serializable

/**
 * Coordinates, distance and dates stay strings as sent. Gson parses id as a UUID, so the id value
 * must be in UUID form.
 */
data class UtilityMapItemData(
    @SerializedName("id") val id: UUID? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("lat") val lat: String? = null,
    @SerializedName("lon") val lon: String? = null,
    @SerializedName("dist") val dist: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
    @SerializedName("share_url") val shareUrl: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("img") val img: ImageStub? = null,
    @SerializedName("display_id") val displayId: Int? = null,
    @SerializedName("investigating") val investigating: Boolean? = null,
    @SerializedName("collection") val collection: String? = null,
    @SerializedName("station") val station: String? = null,
    @SerializedName("pub_date") val pubDate: String? = null
) : Serializable
