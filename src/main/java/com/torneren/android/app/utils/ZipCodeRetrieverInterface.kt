package com.torneren.android.app.utils

import android.location.Location

fun interface ZipCodeRetrieverInterface {
    /**
     * The zip of [location], or null if it could not be found.
     */
    suspend fun getZipForLocation(location: Location): String?
}
