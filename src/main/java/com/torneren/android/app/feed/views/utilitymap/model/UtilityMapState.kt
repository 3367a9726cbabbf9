package com.torneren.android.app.feed.views.utilitymap.model

import com.elnefen.magnumapi.network.model.data.GeoPoint
import java.io.Serializable

/**
 * What one map shows, kept per [identifier] by the view model and handed between the feed unit and
 * the full-screen map. The var flags are one-shot hints the view holder clears once applied.
 */
data class UtilityMapState(
    val identifier: String,
    val mapItems: List<UtilityMapItem>,
    val categories: List<UtilityMapCategory>,
    val mapCenter: GeoPoint?,
    val zoom: Float?,
    val showLocationPermissionRequestOverlay: Boolean?,
    var isUpdatingContent: Boolean = false,
    var zoomToFit: Boolean = false,
    val showDefaultLocation: Boolean = false,
    var showSearchButton: Boolean = false,
    var isCameraAtUserLocation: Boolean = false,
    var isLocationButtonEnabled: Boolean = true,
    val selectedItemContentId: Int? = null,
    var initialFocusedIndex: Int? = null,
) : Serializable
