package com.google.maps.android.data.geojson

import com.google.android.gms.maps.model.BitmapDescriptor

/** Replacement for android-maps-utils' point style (com.google.maps.android, not served): the marker icon of points. */
class GeoJsonPointStyle {
    private var markerIcon: BitmapDescriptor? = null

    internal val icon: BitmapDescriptor? get() = markerIcon

    fun setIcon(bitmap: BitmapDescriptor?) {
        markerIcon = bitmap
    }
}
