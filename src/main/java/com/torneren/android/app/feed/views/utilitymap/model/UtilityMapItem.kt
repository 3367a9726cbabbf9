/*
 * Describes one item on the utility map: its title, GeoPoint location, distance and timestamp kept
 * as strings, share data and owning category.
 */
package com.torneren.android.app.feed.views.utilitymap.model

import com.elnefen.magnumapi.network.model.content.support.ImageStub
import com.elnefen.magnumapi.network.model.data.GeoPoint
import java.io.Serializable
import java.util.UUID

/**
 * Shared items reference one UtilityMapCategory instance, whose checked flag stays mutable.
 */
data class UtilityMapItem(
    val title: String,
    val location: GeoPoint,
    val distance: String,
    val timestamp: String,
    val shareUrl: String,
    val shareType: String?,
    val image: ImageStub?,
    val contentId: Int,
    val category: UtilityMapCategory,
    val developing: Boolean,
    val collection: String?,
    val station: String?,
    val roverId: UUID?,
    val type: String?,
    val pubDate: String?
): Serializable
