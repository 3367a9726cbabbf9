package com.torneren.android.app.utils

import android.location.Location

/**
 * Keeps the user's location, current zip and follow-me zip up to date in the messaging profile.
 */
interface BrazeFollowMeManager {
    fun sendUserGeoHashToBraze(location: Location?)
    fun updateBrazeCurrentZip(zip: String)
    fun executeFollowMeWeather(zip: String)
}
