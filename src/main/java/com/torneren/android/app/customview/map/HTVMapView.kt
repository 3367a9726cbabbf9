/*
 * Hosts a MapView inflated from a layout, forwards its lifecycle by hand and draws a GeoMap's
 * style, GeoJSON features and camera position on it. configure and the async map callback can
 * arrive in either order. Each stores its half and then runs the same style and camera steps,
 * which return early until both the model and the map are present. isInitialized guards initialize
 * and destroy so repeated calls do not replay lifecycle events.
 */
package com.torneren.android.app.customview.map

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.data.geojson.GeoJsonLayer
import com.elnefen.magnumapi.network.model.GeoMap
import com.torneren.android.app.utils.HTVMapsInitializer
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import torneren.android.feature_common.R
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * A wrapper around Google MapView
 */
class HTVMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), KoinComponent {

    /**
     * Injected through Koin because the view is built by the framework's constructors, which
     * cannot take this dependency.
     */
    private val mapsInitializer: HTVMapsInitializer by inject()

    private val mapView: MapView
    private var googleMap: GoogleMap? = null
    private var geoMap: GeoMap? = null
    var isInitialized = false
        private set

    /** When false, touch events are not dispatched to the map. */
    var allowPanAndZoom = true

    init {
        inflate(context, R.layout.view_google_map, this)
        mapView = findViewById(R.id.mapView)
    }

    /**
     * Safe to call before the map is ready; drawing is then deferred to the getMapAsync callback.
     * Each call draws a new GeoJSON layer without removing earlier ones.
     */
    fun configure(map: GeoMap) {
        geoMap = map
        applyMapStyleAndGeoJson()
        centerCamera()
    }

    private fun centerCamera() {
        val geoMap = geoMap ?: return
        val map = googleMap ?: return
        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(
            LatLng(geoMap.center.latitude, geoMap.center.longitude),
            geoMap.zoom.toFloat(),
        )
        map.moveCamera(cameraUpdate)
    }

    private fun applyMapStyleAndGeoJson() {
        val map = googleMap ?: return
        val model = geoMap ?: return

        // A missing style becomes an empty string. setMapStyle reports a parse failure by
        // returning false, which is only logged here.
        val parseSuccess = map.setMapStyle(MapStyleOptions(model.style ?: ""))
        Timber.tag(LOG_TAG)
        Timber.d("parsing map style. success: $parseSuccess")

        model.geoJSON?.let { geoJSON ->
            val layer = GeoJsonLayer(
                map,
                JSONObject(geoJSON),
            )
            // Only point features get the app's marker drawable; lines and polygons keep the
            // layer's default style.
            layer.defaultPointStyle.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_marker))
            layer.addLayerToMap()
        }
    }

    fun clear() {
        googleMap?.apply {
            clear()
            // MAP_TYPE_NONE hides the base tiles, leaving the map blank until a type is set again.
            mapType = GoogleMap.MAP_TYPE_NONE
        }
    }

    fun initialize() {
        if (!isInitialized) {
            mapsInitializer.initialize()
            // No saved state is passed. The view is not tied to its host's lifecycle, so it runs
            // create, start and resume in order at once.
            mapView.onCreate(null)
            mapView.onStart()
            mapView.onResume()
            mapView.getMapAsync { map ->
                googleMap = map
                applyMapStyleAndGeoJson()
                centerCamera()
            }
            // The flag is set before the async callback fires, so a second call while the map is
            // pending does not start another request.
            isInitialized = true
        }
    }

    fun destroy() {
        if (isInitialized) {
            // The lifecycle is unwound in reverse order. Resetting the flag lets initialize run
            // the full sequence again.
            mapView.onPause()
            mapView.onStop()
            mapView.onDestroy()
            isInitialized = false
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (allowPanAndZoom) {
            // Asks ancestors such as scrolling containers not to intercept this gesture, so drags
            // pan the map instead of scrolling the parent.
            parent?.run { requestDisallowInterceptTouchEvent(true) }
            return super.dispatchTouchEvent(ev)
        } else {
            // Returning false reports the event as unhandled, so the map never receives it.
            return false
        }
    }
}
