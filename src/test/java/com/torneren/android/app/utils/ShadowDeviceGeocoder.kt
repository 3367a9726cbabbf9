package com.torneren.android.app.utils

import android.location.Address
import android.location.Geocoder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the device's geocoder service, which no test device has (Robolectric's own
 * shadow answers only the Geocoder it was set on, and the app makes a new one per lookup): every
 * location is named as [place].
 */
@Implements(Geocoder::class)
class ShadowDeviceGeocoder {
    @Implementation
    protected fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> = listOfNotNull(place)

    companion object {
        var place: Address? = null
    }
}
