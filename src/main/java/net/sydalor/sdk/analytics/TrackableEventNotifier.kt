/*
 * Fans each ad event out to every Trackable in a list created lazily on first use, which holds a
 * single TrackableNativoEvents instance. Each dispatch method loops over that list and forwards
 * its arguments to the matching Trackable call. No other state is kept here.
 */
package net.sydalor.sdk.analytics

import android.view.View
import com.sydalor.core.VideoTrackingProperties
import net.sydalor.sdk.NtvAdData

/**
 * Owns list of Trackable and dispatches event notifications correspondingly
 */
internal object TrackableEventNotifier {

    /**
     * Built once on first access, so adding another tracker means extending this listOf call.
     */
    val trackableList: List<Trackable> by lazy { listOf<Trackable>(TrackableNativoEvents()) }

    fun dispatchAdData(view: View?, adData: NtvAdData) {
        for (trackable in trackableList) {
            trackable.onAdData(adData)
        }
    }

    fun dispatchVideoTracking(
        trackingKeys: List<String>,
        videoTrackingMap: Map<String, VideoTrackingProperties>,
        adData: NtvAdData
    ) {
        for (trackable in trackableList) {
            trackable.trackVideoProgress(trackingKeys, videoTrackingMap, adData)
        }
    }

    fun dispatchImpression(view: View?, adData: NtvAdData) {
        for (trackable in trackableList) {
            // Each trackable fires its CPM impression before its third-party CPM tags, and the
            // impression step can return early without stopping the tag step.
            trackable.trackCpmImpression(view, adData)
            trackable.trackCpmThirdParty(adData)
        }
    }

    fun dispatchPixelInView(view: View?, adData: NtvAdData) {
        for (trackable in trackableList) {
            trackable.trackPixelInView(adData)
        }
    }

    fun dispatchViewableImpression(view: View?, adData: NtvAdData) {
        for (trackable in trackableList) {
            trackable.trackViewableImpression(view, adData)
        }
    }
}
