package com.google.maps.android.data.geojson

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.PolylineOptions
import org.json.JSONArray
import org.json.JSONObject

/**
 * Replacement for android-maps-utils' GeoJSON layer (com.google.maps.android, not served): draws the
 * points (as markers with the default point style's icon), lines and polygons of a GeoJSON object
 * (a FeatureCollection, Feature, GeometryCollection or geometry) on the map.
 */
class GeoJsonLayer(private val map: GoogleMap, private val geoJson: JSONObject) {
    val defaultPointStyle = GeoJsonPointStyle()

    fun addLayerToMap() {
        // The JSON is read only on this call, whereas android-maps-utils parses it in the layer's
        // constructor; here each call draws every shape again.
        addObject(geoJson)
    }

    private fun addObject(json: JSONObject) {
        val coordinates = json.optJSONArray("coordinates")
        when (json.optString("type")) {
            "FeatureCollection" -> json.getJSONArray("features").objects().forEach { addObject(it) }
            "Feature" -> json.optJSONObject("geometry")?.let { addObject(it) }
            "GeometryCollection" -> json.getJSONArray("geometries").objects().forEach { addObject(it) }
            "Point" -> addPoint(coordinates!!)
            "MultiPoint" -> coordinates!!.arrays().forEach { addPoint(it) }
            "LineString" -> addLine(coordinates!!)
            "MultiLineString" -> coordinates!!.arrays().forEach { addLine(it) }
            "Polygon" -> addPolygon(coordinates!!)
            "MultiPolygon" -> coordinates!!.arrays().forEach { addPolygon(it) }
            else -> throw IllegalArgumentException("Not a GeoJSON object: ${json.optString("type")}")
        }
    }

    private fun addPoint(position: JSONArray) {
        map.addMarker(MarkerOptions().position(position.latLng()).icon(defaultPointStyle.icon))
    }

    private fun addLine(points: JSONArray) {
        map.addPolyline(PolylineOptions().addAll(points.arrays().map { it.latLng() }))
    }

    private fun addPolygon(rings: JSONArray) {
        val options = PolygonOptions()
        rings.arrays().forEachIndexed { index, ring ->
            val points = ring.arrays().map { it.latLng() }
            if (index == 0) options.addAll(points) else options.addHole(points)
        }
        map.addPolygon(options)
    }

    private fun JSONArray.latLng() = LatLng(getDouble(1), getDouble(0))

    private fun JSONArray.arrays() = (0 until length()).map { getJSONArray(it) }

    private fun JSONArray.objects() = (0 until length()).map { getJSONObject(it) }
}
