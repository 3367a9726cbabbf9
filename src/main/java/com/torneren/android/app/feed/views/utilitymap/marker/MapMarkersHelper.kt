package com.torneren.android.app.feed.views.utilitymap.marker

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.torneren.android.app.feed.views.utilitymap.model.UtilityMapItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MapMarkersHelper(
    private val markerBitmapStore: MapMarkerBitmapStore
) {

    /**
     * Markers from the latest drawMarkers call, keyed by contentId. A duplicate contentId keeps
     * only the last marker added.
     */
    private val markersMap: MutableMap<Int, Marker> = mutableMapOf()
    private var activeContentId: Int? = null

    /**
     * Sets the active marker by content ID, deactivating the previously active marker (if any).
     */
    suspend fun setActiveMarker(contentId: Int?) {
        val previousActiveId = activeContentId
        // This is recorded even when no marker exists yet for the id. Each call deactivates the
        // previously stored id.
        activeContentId = contentId

        // Deactivate previous marker if it exists and is different from the new one
        if (previousActiveId != null && previousActiveId != contentId) {
            // The same id is not deactivated, so repeating an id just re-applies ACTIVE.
            updateMarkerState(previousActiveId, MarkerState.INACTIVE)
        }

        // Activate new marker if one is specified
        if (contentId != null) {
            updateMarkerState(contentId, MarkerState.ACTIVE)
        }
    }

    /**
     * Updates the visual state of an existing marker without recreating it.
     */
    private suspend fun updateMarkerState(contentId: Int, state: MarkerState) {
        // Google Maps marker calls must run on the main thread.
        withContext(Dispatchers.Main) {
            // An unknown id is a silent no-op.
            val marker = markersMap[contentId] ?: return@withContext
            // drawMarker sets the tag. Markers without a UtilityMapItem tag are left unchanged.
            val item = marker.tag as? UtilityMapItem ?: return@withContext

            val iconRes = item.category.categoryIcon
            val bitmapResult = markerBitmapStore.getMarkerVisual(iconRes, state)

            marker.setIcon(bitmapResult?.descriptor)
            // With no visual, the anchor falls back to (0.5, 1.0), the bottom-center of the icon.
            marker.setAnchor(bitmapResult?.anchorU ?: 0.5f, bitmapResult?.anchorV ?: 1.0f)
        }
    }

    private suspend fun setMarkerClickListener(
        googleMap: GoogleMap,
        onMapItemClicked: (item: UtilityMapItem) -> Unit
    ) {
        withContext(Dispatchers.Main) {
            googleMap.setOnMarkerClickListener { marker ->
                (marker.tag as? UtilityMapItem)?.let { onMapItemClicked(it) }
                // Returning true consumes the click, so the map skips its default info window and
                // camera move.
                true
            }
        }
    }

    private suspend fun drawMarker(
        item: UtilityMapItem,
        googleMap: GoogleMap,
        markerState: MarkerState
    ) {
        val latLng = LatLng(item.location.latitude, item.location.longitude)
        val iconRes = item.category.categoryIcon
        val bitmapResult = markerBitmapStore.getMarkerVisual(iconRes, markerState)

        val markerOptions = MarkerOptions()
            .position(latLng)
            .icon(bitmapResult?.descriptor)
            .anchor(bitmapResult?.anchorU ?: 0.5f, bitmapResult?.anchorV ?: 1.0f)
            .title(item.title)

        // addMarker may return null. Such an item is then neither tagged nor tracked.
        val marker = googleMap.addMarker(markerOptions)

        marker?.tag = item

        marker?.let {
            markersMap[item.contentId] = it
        }
    }

    /**
     * Method create and cache bitmap for the contents' category and then display it on the map.
     * @param [mapItems] : list of [UtilityMapItem] item which we needs to draw marker on the map.
     * @param [googleMap] : reference of the GoogleMap object.
     * @param [onMapItemClicked] : marker click listener for which we'll pass callback to marker.
     * @param [selectedContentId] : content ID of the item whose marker is drawn as active.
     */
    suspend fun drawMarkers(
        mapItems: List<UtilityMapItem>,
        googleMap: GoogleMap,
        onMapItemClicked: (item: UtilityMapItem) -> Unit,
        selectedContentId: Int? = null
    ) {
        //Setting click listener
        setMarkerClickListener(googleMap, onMapItemClicked)

        //caching drawables to request size markers
        val iconIds = mapItems.map { it.category.categoryIcon }
        // Visuals are prepared before the main-thread block, so drawMarker can place every marker
        // in one pass.
        markerBitmapStore.preCacheAllResources(iconIds)

        //Post bitmap creation placing markers on map
        withContext(Dispatchers.Main) {
            // Place markers at once using already bitmap descriptor
            markersMap.values.forEach { it.remove() }
            // Old markers are removed from the map before the map entries are cleared. Otherwise
            // they would stay drawn but untracked.
            markersMap.clear()
            mapItems.forEach { item ->
                val state = if (item.contentId == selectedContentId) MarkerState.ACTIVE else MarkerState.INACTIVE
                drawMarker(item, googleMap, state)
            }
        }
    }
}
