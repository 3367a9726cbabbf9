/*
 * Shows a Google map of nearby content items inside a feed row, together with a swipeable
 * carousel, a filter panel and a search-in-area button. setupViewHolder must run first: it stores
 * the UtilityMapState and activity, then either refreshes markers and camera on the existing map
 * (content update) or sizes the row and creates a MapView whose async callback runs
 * initializeMapAdditions. Markers, carousel and camera are kept in step: tapping a marker selects
 * its carousel item, and swiping the carousel highlights the marker and pans to it. Flags on the
 * shared state object decide when the search button appears, and onViewRecycled saves the camera
 * into that state before destroying the MapView.
 */
package com.torneren.android.app.feed.views.utilitymap

import android.annotation.SuppressLint
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.elnefen.android.hub.androidutils.miscellaneous.setVisible
import com.elnefen.android.hub.androidutils.permissions.hasLocationPermissions
import com.elnefen.magnumapi.network.model.config.ViciniConfig
import com.elnefen.magnumapi.network.model.data.GeoPoint
import com.torneren.android.app.R
import com.torneren.android.app.ads_analytics.firebase.FirebaseAnalyticsDimension
import com.torneren.android.app.ads_analytics.firebase.FirebaseAnalyticsManager
import com.torneren.android.app.ads_analytics.firebase.FirebaseEvent
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.databinding.UnitUtilityMapBinding
import com.torneren.android.app.feed.CustomLayoutManager
import com.torneren.android.app.feed.views.utilitymap.carousel.CarouselHelper
import com.torneren.android.app.feed.views.utilitymap.carousel.CarouselInteractionListener
import com.torneren.android.app.feed.views.utilitymap.carousel.ShareCarouselItem
import com.torneren.android.app.feed.views.utilitymap.marker.MapMarkerBitmapStore
import com.torneren.android.app.feed.views.utilitymap.marker.MapMarkersHelper
import com.torneren.android.app.feed.views.utilitymap.model.UtilityMapItem
import com.torneren.android.app.feed.views.utilitymap.model.UtilityMapState
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import com.torneren.android.app.utils.HTVMapsInitializer
import com.torneren.android.app.utils.HtvDateUtils
import com.torneren.android.app.utils.INavigator
import com.torneren.android.app.utils.display.getDisplayDimensions
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.torneren.android.app.utils.location.FusedLocationApiHelper
import com.torneren.android.app.utils.location.IZipGetter
import torneren.android.feature_common.R as CommonR
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import java.util.Date
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The optional layoutManager is only stored; the holder acts as its own coroutine scope and as the
 * carousel's listener.
 */
class UtilityMapViewHolder(
    private val binding: UnitUtilityMapBinding,
    private val utilityMapViewModel: UtilityMapViewModel,
    private val layoutManager: CustomLayoutManager?
) : RecyclerView.ViewHolder(binding.root),
    CoroutineScope,
    KoinComponent,
    CarouselInteractionListener {
    /**
     * Built on first use; the SupervisorJob lets one failing child coroutine (marker drawing,
     * sharing, message timer) fail without cancelling the others.
     */
    private val coroutineContextLazy = lazy { SupervisorJob() + Dispatchers.Main }
    override val coroutineContext: CoroutineContext get() = coroutineContextLazy.value

    private val zipGetter: IZipGetter by inject()
    private val navigator: INavigator by inject()
    private val shareCarouselItem: ShareCarouselItem by inject()
    private val viciniConfigGetter: GetViciniConfig by inject()
    private val dispatcherProvider: CoroutineDispatcherProvider by inject()
    private val locationHelper: FusedLocationApiHelper by inject()
    private val mapsInitializer: HTVMapsInitializer by inject()
    private val markerBitmapStore: MapMarkerBitmapStore by inject()
    private val analyticsManager: FirebaseAnalyticsManager by inject()

    /**
     * Both helpers are created once per holder and outlive map recycling, so marker bitmaps and
     * carousel state stay across rebinds.
     */
    private val markersHelper = MapMarkersHelper(markerBitmapStore)
    private val carouselHelper = CarouselHelper(this)
    private val carousel get() = carouselHelper
    /**
     * Updated by the attach listener in init; read from outside the holder.
     */
    var isAttached = false
    /**
     * True while setupViewHolder pushes items into the carousel, so selection callbacks caused by
     * that call are not treated as user swipes.
     */
    private var carouselSetUp = false
    /**
     * Set when a zoom-to-fit has to wait until the station-too-far message goes away.
     */
    private var pendingZoomToFit = false

    /**
     * Assigned in setupViewHolder; every click listener and camera listener reads it, so any of
     * them firing before the first setup would throw on the uninitialized lateinit.
     */
    private lateinit var currentMapState: UtilityMapState
    private lateinit var activity: HTVActivity
    private var viciniConfig: ViciniConfig? = null
    private var googleMap: GoogleMap? = null
    private var mapView: MapView? = null
    private var mapInitialized = false
    /**
     * Chooses between the inline layout (partial height, shadows, expand button) and the
     * fullscreen one; setupViewHolder reads it.
     */
    var isFullscreen = false

    /**
     * Holds the latest marker-drawing coroutine so a new draw can cancel one still running.
     */
    private var drawMarkersJob: Job? = null

    /**
     * Base analytics parameters merged into the per-item bundles for pin taps, carousel swipes and
     * scroll-into-view events.
     */
    private val interactionEventParams = bundleOf(
        FirebaseAnalyticsDimension.EventCategory.name to "NearMe",
        FirebaseAnalyticsDimension.EventAction.name to "interaction"
    )

    private val clickEventParams = bundleOf(
        FirebaseAnalyticsDimension.EventCategory.name to "NearMe",
        FirebaseAnalyticsDimension.EventAction.name to "click"
    )

    /**
     * Returns a copy of the state with the live camera target and zoom, falling back to the stored
     * values when there is no map, for example after onViewRecycled. The selected carousel item is
     * saved too, so the next setup can reselect it.
     */
    private fun captureMapState(): UtilityMapState {
        return currentMapState.copy(
            mapCenter = googleMap?.cameraPosition?.target
                ?.let { GeoPoint(it.latitude, it.longitude) }
                ?: currentMapState.mapCenter,
            zoom = googleMap?.cameraPosition?.zoom ?: currentMapState.zoom,
            selectedItemContentId = carouselHelper.selectedItem?.contentId
        )
    }

    init {
        // The carousel is wired to its ViewPager once per holder; items come later in
        // setupViewHolder.
        carousel.setupViewPager(binding.utilityMapCarousel)
        // Set up click listeners

        binding.utilityMapCollapseButton.setOnClickListener {
            utilityMapViewModel.collapseMap(captureMapState())
        }

        binding.utilityMapLocationButton.setOnClickListener {
            showNewLocation(true)
        }

        binding.utilityMapFilterButton.setOnClickListener {
            setFilterLayoutVisible(true)
        }

        binding.utilityMapFilterLayout.setOnCloseButtonClickListener {
            setFilterLayoutVisible(false)
        }

        binding.utilityMapFilterLayout.setOnApplyFiltersClickListener {
            utilityMapViewModel.applyFilters(currentMapState.categories)
            setFilterLayoutVisible(false)
        }

        binding.utilityMapFilterLayout.setOnResetFiltersClickListener {
            utilityMapViewModel.resetFilters()
        }

        binding.utilityMapExpandButton.setOnClickListener {
            utilityMapViewModel.expandMap(captureMapState())
        }

        binding.searchButton.setOnClickListener {
            // The button is hidden and the flag cleared before searching, so the camera idle that
            // follows does not bring the button back at once.
            binding.searchButton.setVisible(false)
            currentMapState.showSearchButton = false
            utilityMapViewModel.searchInArea(captureMapState())
        }

        // The scroll-into-view event is sent each time the row is attached to the window, not only
        // on first display.
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                isAttached = true
                sendUserScrolledMapIntoViewFirebaseEvent()
            }

            override fun onViewDetachedFromWindow(v: View) {
                isAttached = false
            }
        })

    }

    // Includes every item and its mirror point around the center, so the center stays in the middle of the bounds
    private fun createBounds(center: LatLng, items: List<UtilityMapItem>): LatLngBounds {
        val builder = LatLngBounds.Builder()
        builder.include(center)
        for (item in items) {
            builder.include(LatLng(item.location.latitude, item.location.longitude))
            builder.include(
                LatLng(
                    center.latitude - (item.location.latitude - center.latitude),
                    center.longitude - (item.location.longitude - center.longitude)
                )
            )
        }
        return builder.build()
    }

    /**
     * Reports the tap, highlights the marker in a coroutine and then selects the matching carousel
     * page.
     */
    private fun onMapItemClicked(item: UtilityMapItem) {
        val analyticsParams = createAnalyticsBundle(item).apply {
            putAll(interactionEventParams)
        }

        analyticsManager.sendEvent(FirebaseEvent.UserTappedNearMePin(analyticsParams))

        launch { markersHelper.setActiveMarker(item.contentId) }
        carousel.selectItem(item)
    }

    private fun sendUserScrolledMapIntoViewFirebaseEvent() {
        // The timestamp is formatted in UTC, matching the format used in createAnalyticsBundle.
        val generatedTimeStamp = HtvDateUtils.getDateInFormat(Date(), "UTC", "yyyy-MM-dd'T'HH:mm:ss")
        val analyticsParams = bundleOf(FirebaseAnalyticsDimension.HitTimestamp.name to generatedTimeStamp).apply {
            putAll(interactionEventParams)
        }

        analyticsManager.sendEvent(FirebaseEvent.UserScrolledNearMeIntoView(analyticsParams))
    }

    private fun zoomToFitAllItems() {
        Timber.tag(LOG_TAG).d("changeZoomToFitAllItems")
        // Runs on the UI dispatcher; if the map has not arrived from getMapAsync yet or there are
        // no items, nothing moves.
        launch(dispatcherProvider.ui) {
            val map = googleMap ?: return@launch
            val mapItems = currentMapState.mapItems
            if (mapItems.isEmpty()) return@launch
            // Bounds are built around the current camera target, so the camera keeps its center
            // and only changes zoom to show every item, with zero padding.
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(createBounds(map.cameraPosition.target, mapItems), 0))
        }
    }

    /**
     * Needs a device location, a config and its default location; if any is missing the camera
     * stays where it is.
     */
    private fun checkDistanceToStation(showMessage: Boolean, animate: Boolean) {
        val userLocation = locationHelper.getCurrentLocation() ?: return
        val viciniConfigVal = viciniConfig ?: return
        val defaultLocation = viciniConfigVal.defaultLocation ?: return

        val defaultStationLocation = Location("defaultStationLocation").apply {
            latitude = defaultLocation.latitude
            longitude = defaultLocation.longitude
        }
        // Location.distanceTo gives meters, so the config radius is compared in meters. With no
        // radius the limit is 0 and any distance sends the camera to the default station.
        val distanceToDefaultLocation = userLocation.distanceTo(defaultStationLocation)

        if (distanceToDefaultLocation < (viciniConfig?.radius ?: 0)) {
            moveToUserLocation(animate)
        } else {
            moveToDefaultStation(animate)
            // Once the user is judged out of range, the location button is hidden and the state
            // keeps it disabled for later binds.
            binding.utilityMapLocationButton.visibility = View.GONE
            currentMapState.isLocationButtonEnabled = false

            if (showMessage) {
                showStationTooFarMessage()
            }
        }
    }

    private fun drawMarkers() {
        Timber.tag(LOG_TAG).d("drawMarkers")
        val map = googleMap ?: return
        // Cancelling first means only the newest item list ends up drawn when updates arrive
        // quickly.
        drawMarkersJob?.cancel()
        drawMarkersJob = launch {
            // Passes the selected item's id so the active marker survives a redraw.
            markersHelper.drawMarkers(currentMapState.mapItems, map, ::onMapItemClicked, carouselHelper.selectedItem?.contentId)
            // Returning true consumes the tap so the map's default marker behavior does not run;
            // markers whose tag is not a UtilityMapItem are ignored.
            map.setOnMarkerClickListener { marker ->
                (marker.tag as? UtilityMapItem)?.let { onMapItemClicked(it) }
                true
            }
        }
    }

    /**
     * The lint check is suppressed because the permission is checked at run time just below.
     */
    @SuppressLint("MissingPermission")
    fun enableShowUserLocation() {
        if (activity.hasLocationPermissions()) {
            googleMap?.isMyLocationEnabled = true
            googleMap?.uiSettings?.isMyLocationButtonEnabled = false
        }
    }

    /**
     * Runs after getMapAsync delivers the map, or directly on rebind when the map already exists.
     */
    private fun initializeMapAdditions() {
        Timber.tag(LOG_TAG).d("initializeMapAdditions")
        drawMarkers()
        // Check if the user has granted location permissions to our app and if have, then show the user's location.
        // We have our own Find Me button so disable the map built-in one that gets added when setting isMyLocationEnabled to enabled.
        enableShowUserLocation()

        Timber.tag(LOG_TAG).d("handleCameraLocation")
        // Fullscreen restores the saved camera, and nothing moves if no center was saved; inline
        // always recenters on the user or default station, without the too-far message.
        if (isFullscreen) {
            currentMapState.mapCenter?.let { currentMapCenter ->
                if (currentMapState.isCameraAtUserLocation) {
                    // Keep the camera at the user's location, otherwise restore the saved center
                    moveToUserLocation(animate = false)
                } else {
                    moveCameraTo(currentMapCenter, zoom = currentMapState.zoom ?: 10f, animate = false)
                }
            }
        } else {
            showNewLocation(showMessageIfUserIsTooFar = false)
        }

        // Only user gestures clear the flag; programmatic moves such as carousel pans keep it.
        googleMap?.setOnCameraMoveStartedListener { reason ->
            // User has moved the camera and the camera is no longer focused at the user's location
            if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                currentMapState.isCameraAtUserLocation = false
            }
        }
        // Programmatic moves set showSearchButton to false first, so their idle hides the button;
        // resetting it to true here means the next idle, after the user pans, shows it.
        googleMap?.setOnCameraIdleListener {
            binding.searchButton.setVisible(currentMapState.showSearchButton)
            currentMapState.showSearchButton = true
        }
    }

    /**
     * Does nothing without a map; animate picks a smooth animation over an instant jump.
     */
    private fun moveCameraTo(location: GeoPoint, zoom: Float, animate: Boolean) {
        val map = googleMap ?: return
        val cameraMove = CameraUpdateFactory.newLatLngZoom(
            LatLng(location.latitude, location.longitude),
            zoom
        )

        if (animate) {
            map.animateCamera(cameraMove)
        } else {
            map.moveCamera(cameraMove)
        }
    }

    /**
     * Fixed zoom 10; also switches the location button icon and marks the camera as following the
     * user.
     */
    private fun moveToUserLocation(animate: Boolean) {
        val userLocation = locationHelper.getCurrentLocation() ?: return

        moveCameraTo(GeoPoint(userLocation.latitude, userLocation.longitude), zoom = 10f, animate)
        binding.utilityMapLocationButton.setIconResource(R.drawable.ic_location_on)
        currentMapState.isCameraAtUserLocation = true
    }

    /**
     * Keeps the saved zoom if there is one, else zoom 10.
     */
    private fun moveToDefaultStation(animate: Boolean) {
        val defaultLocation = viciniConfig?.defaultLocation ?: return
        val currentZoom = currentMapState.zoom
        Timber.tag(LOG_TAG).d("moveMapToDefaultStationLocation, defaultLocation: $defaultLocation, currentZoom: $currentZoom, animate: $animate")
        moveCameraTo(defaultLocation, currentZoom ?: 10f, animate)
    }

    private fun showStationTooFarMessage() {
        val context = itemView.context
        binding.stationTooFarLayoutTimer.stationTooFarTextView.text =
            context.getString(CommonR.string.utility_map_station_too_far, context.getString(R.string.api_station))
        binding.stationTooFarLayoutTimer.root.visibility = View.VISIBLE
        // After 5000 ms the message is hidden, and a zoom-to-fit deferred by setupViewHolder runs
        // then so it does not move the camera away from the station while the message shows.
        launch(Dispatchers.Main) {
            delay(5000)
            binding.stationTooFarLayoutTimer.root.setVisible(false)
            if (pendingZoomToFit) {
                pendingZoomToFit = false
                zoomToFitAllItems()
            }
        }
    }

    private fun setFilterLayoutVisible(show: Boolean) {
        binding.utilityMapFilterLayout.setVisible(show)
        // While the filter panel is open, the map content underneath is hidden from accessibility
        // services.
        binding.utilityMapContentLayout.importantForAccessibility =
            if (show) View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS else View.IMPORTANT_FOR_ACCESSIBILITY_YES

        // Move accessibility focus to the filter title when opening, back to the filter button when closing
        val focusTarget: View = if (show) binding.utilityMapFilterLayout.title else binding.utilityMapFilterButton
        // Posted so the focus request runs after the visibility change has been handled.
        focusTarget.post {
            focusTarget.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
        }
    }

    override fun onCarouselItemClicked(item: UtilityMapItem) {
        // Items marked as developing ignore taps; others report the click and open the article
        // detail screen.
        if (!item.developing) {
            // Send carousel click event
            val analyticsParams = createAnalyticsBundle(item).apply {
                putAll(clickEventParams)
            }

            analyticsManager.sendEvent(FirebaseEvent.UserTappedNearMeCarousel(analyticsParams))

            navigator.startArticleDetailActivity(itemView.context, item.contentId, true)
        }
    }

    override fun onCarouselItemSelected(item: UtilityMapItem) {
        // Skipped while setupViewHolder is filling the carousel, so reselecting a saved item does
        // not send analytics, pan the camera or touch the search flag.
        if (!carouselSetUp) {
            // Send carouselInteraction event
            val analyticsParams = createAnalyticsBundle(item).apply {
                putAll(interactionEventParams)
            }

            analyticsManager.sendEvent(FirebaseEvent.UserScrolledNearMeCarousel(analyticsParams))

            launch { markersHelper.setActiveMarker(item.contentId) }
            moveCameraTo(item.location, zoom = currentMapState.zoom ?: 10f, animate = true)
            // Cleared so the idle after this pan does not show the search button.
            currentMapState.showSearchButton = false
        }
    }

    override fun onCarouselItemShareClicked(item: UtilityMapItem) {
        // Sharing is also blocked for developing items; it runs in a coroutine on this holder's
        // scope.
        if (!item.developing) {
            launch { shareCarouselItem.execute(itemView.context, item) }
        }
    }

    fun onViewRecycled() {
        Timber.tag(LOG_TAG).d("onViewRecycled " + bindingAdapterPosition)
        // The state is captured before googleMap is cleared, so the next bind can restore center,
        // zoom and selection.
        currentMapState = captureMapState()

        // Reverses the create/start/resume calls from setupViewHolder and removes the view, so a
        // later bind builds a fresh MapView.
        if (mapInitialized) {
            mapView?.let {
                it.onPause()
                it.onStop()
                it.onDestroy()
            }
            binding.utilityMapHolder.removeView(mapView)
            mapView = null
            googleMap = null
            mapInitialized = false
        }
    }

    /**
     * Called on each bind. A content update only redraws markers and moves the camera; otherwise
     * the row is sized and the map created or reused. Both paths end by filling the carousel.
     */
    fun setupViewHolder(mapState: UtilityMapState, htvActivity: HTVActivity)
    {
        Timber.tag(LOG_TAG).d("setupViewHolder. mapItems.size: ${mapState.mapItems.size}, isUpdatingContent: ${mapState.isUpdatingContent}")

        currentMapState = mapState
        activity = htvActivity

        // Retrieve viciniConfig
        viciniConfig = viciniConfigGetter.execute()
        // Content update path: the map and layout are assumed to exist already.
        if (currentMapState.isUpdatingContent) {
            val zoomToFit = currentMapState.zoomToFit
            Timber.tag(LOG_TAG).d("updateContent. showDefaultLocation: ${currentMapState.showDefaultLocation}")
            drawMarkers()
            // When the default station has to be shown, a requested zoom-to-fit waits for the
            // message timer instead of running now.
            if (currentMapState.showDefaultLocation) {
                pendingZoomToFit = zoomToFit
                moveToDefaultStation(animate = true)
                showStationTooFarMessage()
            } else if (zoomToFit) {
                zoomToFitAllItems()
            }
            // Both flags are one-shot and cleared so a later bind of the same state takes the full
            // setup path.
            currentMapState.zoomToFit = false
            currentMapState.isUpdatingContent = false
        } else {
            // Example: a 2000 px tall display gives 1250 px inline and 2000 px fullscreen.
            val mapHeightProportion = if (isFullscreen) 1.0f else 0.625f
            val displayHeight = activity.getDisplayDimensions().height
            binding.utilityMapHolder.layoutParams.height = (displayHeight * mapHeightProportion).toInt()
            binding.utilityMapHolder.requestLayout()
            binding.mapShadowAbove.setVisible(!isFullscreen)
            binding.mapShadowBelow.setVisible(!isFullscreen)
            val bottomPadding = if (isFullscreen) 0 else itemView.context.resources.getDimensionPixelSize(CommonR.dimen.utility_map_bottom_padding)
            itemView.setPadding(itemView.paddingLeft, itemView.paddingTop, itemView.paddingRight, bottomPadding)
            val currentActivity = activity
            Timber.tag(LOG_TAG).d("initializeMapView. initializedMap: ${mapInitialized}")
            // A map kept from an earlier bind is reused and only its markers, location layer and
            // camera are set up again.
            if (mapInitialized) {
                initializeMapAdditions()
            } else {
                val newMapView = MapView(currentActivity)
                mapView = newMapView
                binding.utilityMapHolder.addView(newMapView)

                // The maps initializer runs before the new MapView starts its lifecycle.
                mapsInitializer.initialize()

                mapView?.apply {
                    onCreate(null)
                    onStart()
                    onResume()
                    getMapAsync { map ->
                        googleMap = map
                        initializeMapAdditions()
                    }
                    // Set right after requesting the map, before the callback, so later binds
                    // reuse this MapView rather than adding another.
                    mapInitialized = true
                }
            }
            // Expand button is shown inline, collapse button in fullscreen
            binding.utilityMapExpandButton.setVisible(!isFullscreen)
            binding.utilityMapCollapseButton.setVisible(isFullscreen)

            binding.utilityMapLocationButton.setVisible(currentMapState.isLocationButtonEnabled)
            binding.utilityMapFilterLayout.setItems(currentMapState.categories)

            // If getMapAsync has not delivered the map yet, this does nothing.
            zoomToFitAllItems()
        }
        // Set before setItems and cleared in a coroutine dispatched to Main, so selection
        // callbacks from setItems in this pass count as programmatic.
        carouselSetUp = true
        // Example: if the saved selectedItemContentId is not in the new list, no item is
        // preselected.
        val selectedCarouselItem = currentMapState.mapItems.firstOrNull { it.contentId == currentMapState.selectedItemContentId }
        Timber.tag(LOG_TAG).d("setupCarouselWithoutSelection. selectedCarouselItem: $selectedCarouselItem")
        val mapItems = currentMapState.mapItems
        carouselHelper.setItems(mapItems, selectedCarouselItem)
        launch { carouselSetUp = false }
    }

    fun showNewLocation(showMessageIfUserIsTooFar: Boolean) {
        // With permission the camera goes to the user or, if too far, the default station; without
        // permission always to the default station.
        if (activity.hasLocationPermissions()) {
            checkDistanceToStation(showMessageIfUserIsTooFar, animate = false)
        } else {
            moveToDefaultStation(animate = false)
        }
        // Cleared so the idle after this programmatic move keeps the search button hidden.
        currentMapState.showSearchButton = false
    }

    companion object {
        fun create(
            parent: ViewGroup,
            utilityMapViewModel: UtilityMapViewModel,
            layoutManager: CustomLayoutManager? = null
        ): UtilityMapViewHolder {
            // attachToRoot is false because RecyclerView attaches item views itself.
            val binding = UnitUtilityMapBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return UtilityMapViewHolder(binding, utilityMapViewModel, layoutManager)
        }

        /**
         * Example: type "video" becomes "VIDEO" via Locale.US uppercasing; null or empty values
         * such as a missing station are dropped, so the bundle holds only filled dimensions.
         * PrimaryCollection and AllCollections both take the item's collection.
         */
        private fun createAnalyticsBundle(item: UtilityMapItem): Bundle {
            val currentDate = Date()
            val generatedTimeStamp = HtvDateUtils.getDateInFormat(currentDate, "UTC", "yyyy-MM-dd'T'HH:mm:ss")
            val analyticsVars = mapOf(
                FirebaseAnalyticsDimension.MediaType to item.type?.uppercase(Locale.US),
                FirebaseAnalyticsDimension.Coid to item.contentId.toString(),
                FirebaseAnalyticsDimension.HitTimestamp to generatedTimeStamp,
                FirebaseAnalyticsDimension.SourceSite to item.station,
                FirebaseAnalyticsDimension.PublishDate to item.pubDate,
                FirebaseAnalyticsDimension.PrimaryCollection to item.collection,
                FirebaseAnalyticsDimension.AllCollections to item.collection
            )
            return analyticsVars.filterValues { !it.isNullOrEmpty() }
                .map { it.key.name to it.value.orEmpty() }
                .let { bundleOf(*it.toTypedArray()) }
        }
    }
}
