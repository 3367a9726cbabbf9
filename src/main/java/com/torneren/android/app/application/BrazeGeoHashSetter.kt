/*
 * Declares one callback that takes a device location for the Braze user's geohash.
 */
package com.torneren.android.app.application

import android.location.Location

fun interface BrazeGeoHashSetter {
    fun setBrazeUserGeoHash(location: Location)
}
