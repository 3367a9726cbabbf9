/*
 * Routes location and zip changes to the messaging profile. Each zip update first writes the zip
 * into the active zip tracker and only then calls BrazeAnalytics, so any code in that call that
 * reads the tracker sees the new zip.
 */
package com.torneren.android.app.utils

import android.location.Location
import com.torneren.android.app.ads_analytics.BrazeAnalytics
import com.torneren.android.app.application.BrazeGeoHashSetter
import com.torneren.android.app.utils.location.IActiveZipTracker

/** Follow-me weather in Braze: the zip of the user's location becomes the current and follow-me zip. */
class BrazeFollowMeWeatherUtils(
    private val activeZipTracker: IActiveZipTracker,
    private val brazeGeoHashSetter: BrazeGeoHashSetter,
    private val brazeAnalytics: BrazeAnalytics
) : BrazeFollowMeManager {

    override fun sendUserGeoHashToBraze(location: Location?) {
        // A null location unsets the geohash instead of being ignored.
        if (location != null) brazeGeoHashSetter.setBrazeUserGeoHash(location) else brazeAnalytics.unSetUserGeoHash()
    }

    override fun updateBrazeCurrentZip(zip: String) {
        // The tracker is written before the Braze call; swapping the two lines would let the call
        // see the old zip.
        activeZipTracker.userCurrentLocationZip = zip
        brazeAnalytics.updateBrazeCurrentZip()
    }

    override fun executeFollowMeWeather(zip: String) {
        activeZipTracker.followMeZip = zip
        brazeAnalytics.refreshUserSevereWeatherZips()
    }
}
