package com.torneren.android.app.feed.views.utilitymap.eligibility

import android.location.Location
import com.torneren.android.app.utils.location.FusedLocationApiHelper

/** The user's last known location, or null when none is known (or location is not permitted). */
internal class GetLastKnownUserLocation(private val locationHelper: FusedLocationApiHelper) {
    suspend fun execute(): Location? = locationHelper.getCurrentLocation()
}
