/*
 * Turns ad events into pixel requests sent through CoreRequestService. Impression URLs are read
 * from the ad's core data, and video URLs are built from a base URL plus each key's trigger list.
 * Video tracking records fired keys in sets on NtvAdData, so a once-only key fires a single time
 * across repeated progress reports. A missing impression URL is logged and reported to
 * CoreErrorReporting instead of being fired. Log lines are prefixed with the ad data's hash code
 * so messages for one ad can be grouped.
 */
package net.sydalor.sdk.analytics

import android.view.View
import com.sydalor.core.CoreErrorReporting
import com.sydalor.core.CoreRequestService
import com.sydalor.core.CoreSettings
import com.sydalor.core.Log
import com.sydalor.core.VideoTrackingProperties
import net.sydalor.sdk.NtvAdData
import net.sydalor.sdk.utils.NtvUtils

/**
 *  Fires tracking pixels for ad events
 */
internal class TrackableNativoEvents : Trackable {

    override fun onViewBound(view: View, adData: NtvAdData) {
    }

    override fun onAdData(adData: NtvAdData) {
    }

    /**
     * Tracks third party tags for CPM impression
     */
    override fun trackCpmThirdParty(adData: NtvAdData) {
        // Without core ad data nothing is fired or logged.
        val coreAdData = adData.coreAdData ?: return
        val thirdPartyTags = coreAdData.cpmThirdPartyTags
        if (!thirdPartyTags.isNullOrEmpty()) {
            logAdMessage(adData, "Third party tags for CPM impression will be fired.")
            CoreRequestService.firePixel(thirdPartyTags)
        }
    }

    override fun trackViewableImpression(adView: View?, adData: NtvAdData) {
        val coreAdData = adData.coreAdData ?: return
        val viewableImpressionUrl = coreAdData.viewableImpressionUrl
        if (!viewableImpressionUrl.isNullOrEmpty()) {
            CoreRequestService.firePixel(viewableImpressionUrl)
        }

        // The vCPM pixel is fired independently of the viewable impression URL, and an empty vCPM
        // URL is reported as an error even when the viewable URL was fired.
        val vCpmUrl = coreAdData.vCPMImpressionPixelUrl
        if (vCpmUrl.isNotEmpty()) {
            CoreRequestService.firePixelWithCallback(vCpmUrl) {
                logAdMessageFor("Primary impression fired. URL: $vCpmUrl, viewable impression URL: $viewableImpressionUrl", adData, this)
            }
        } else {
            logAdMessage(adData, "Could not fire primary impression. Tracking URL is empty.")
            CoreErrorReporting.reportError("vCPMImpressionPixelUrl is empty. -AdID:" + coreAdData.nativoContentAdId)
        }
    }

    override fun trackVideoProgress(trackingKeyList: List<String>, videoTrackingMap: Map<String, VideoTrackingProperties>, adData: NtvAdData) {
        for (trackingKeyValue in trackingKeyList) {

            Log.debug("Tracking $trackingKeyValue")

            if (trackingKeyValue == null)
                break

            val videoTrackingProperty = videoTrackingMap[trackingKeyValue]

            // Skip keys without tracking properties or keys that were already tracked
            if (videoTrackingProperty == null
                || adData.trackedOnceVideoKeys.contains(trackingKeyValue)
                || adData.trackedReplayVideoKeys.contains(trackingKeyValue)
            ) {
                continue
            }

            // Frequency decides which set remembers the key. With 1 the key goes into the once
            // set, which the check above skips on later calls. With 2 it goes into the multiple
            // set, which is not checked, so it fires every time. With 0 only mute and unmute are
            // recorded, and any other frequency-0 key fires again on each call.
            when (videoTrackingProperty.frequency) {
                0 -> {
                    // mute and unmute are remembered as replay keys
                    if (trackingKeyValue.equals("mute", true) || trackingKeyValue.equals("unmute", true)) {
                        adData.trackedReplayVideoKeys.add(trackingKeyValue)
                    }
                }
                1 -> {
                    adData.trackedOnceVideoKeys.add(trackingKeyValue)
                }
                2 -> {
                    adData.trackedMultipleVideoKeys.add(trackingKeyValue)
                }
            }

            val baseTrackingUrl = adData.videoBaseTrackingUrl

            if (!baseTrackingUrl.isNullOrEmpty()) {
                // Triggers are joined with commas and appended to the base URL as is. For example,
                // base "B", first-party ["a", "b"] and query string "q" give "Ba,b,q", or "Ba,b"
                // when the query string is null or empty.
                val triggers = videoTrackingProperty.firstParty.joinToString(separator = ",")

                val finalTrackingUrl: String = if (videoTrackingProperty.queryString?.length ?: 0 > 0) {
                    baseTrackingUrl + triggers + "," + videoTrackingProperty.queryString
                } else {
                    baseTrackingUrl + triggers
                }

                CoreRequestService.firePixelWithCallback(finalTrackingUrl) {
                    Log.debug("Video tracking fired: $finalTrackingUrl")
                }
            } else {
                // The key has already been added to its set above, so a once-only key is not
                // retried here when the base URL later becomes available.
                val verrorMessage = "Video tracking failed. Could not find base tracking url. AdID: ${adData.adID}"
                CoreErrorReporting.reportError(verrorMessage)
                Log.error("Video tracking failed. Could not find base tracking url. Please contact sdksupport@vendor.example.")
            }

            // Third-party video pixels are fired whether or not the base URL was found.
            val thirdParty = videoTrackingProperty.thirdParty

            if (thirdParty?.isNotEmpty() == true) {
                CoreRequestService.firePixel(thirdParty)
            }
        }
    }
    override fun trackPixelInView(ntvAdData: NtvAdData) {
        val coreAdData = ntvAdData.coreAdData ?: return
        val impressionUrl = coreAdData.percent70ImpressionPixelUrl
        if (impressionUrl.isNotEmpty()) {
            CoreRequestService.firePixelWithCallback(impressionUrl) {
                logAdMessageFor("70% impression fired: $impressionUrl", ntvAdData, this)
            }
        } else {
            logAdMessage(ntvAdData, "Could not fire 70% impression. Tracking URL is null.")
            CoreErrorReporting.reportError("percent70ImpressionPixelUrl is empty. -AdID:" + coreAdData.nativoContentAdId)
        }
        // A third-party value that passes NtvUtils.isValidUrl is sent through the callback variant
        // with an empty callback. Any other non-empty value goes to firePixel.
        val thirdPartyUrl = coreAdData.thirdParty
        if (!thirdPartyUrl.isNullOrEmpty()) {
            if (NtvUtils.isValidUrl(thirdPartyUrl)) {
                CoreRequestService.firePixelWithCallback(thirdPartyUrl) {}
                return
            }
            CoreRequestService.firePixel(thirdPartyUrl)
        }
    }

    override fun trackCpmImpression(adView: View?, adData: NtvAdData) {
        // When limited ad tracking is on, no CPM impression is fired or logged. The third-party
        // CPM tags sent by trackCpmThirdParty are not gated by this check.
        if (CoreSettings.limitAdTrackingEnabled)
            return
        val coreAdData = adData.coreAdData ?: return
        val impressionUrl = coreAdData.cpmImpressionPixelUrl
        // Make sure that the impression url is not empty before sending the request
        if (impressionUrl.isNotEmpty()) {
            CoreRequestService.firePixelWithCallback(impressionUrl) {
                logAdMessageFor("CPM impression fired: $impressionUrl", adData, this)
            }
        } else {
            logAdMessage(adData, "Could not find URL to perform CPM/ inventory tracking.")
            CoreErrorReporting.reportError("cpmImpressionPixelUrl is empty. -AdID:" + coreAdData.nativoContentAdId)
        }
    }

    companion object {

        private fun logAdMessageFor(message: String, adData: NtvAdData, trackable: TrackableNativoEvents) {
            logAdMessage(adData, message)
        }

        private fun logAdMessage(ntvAdData: NtvAdData?, message: String) {

            // The tag is the ad data's hash code, or 0 when it is null. For example, an ad whose
            // hash is 12345 produces "12345: CPM impression fired: ...".
            val tag: Int = if (ntvAdData != null) ntvAdData.hashCode() else 0

            val logMessage = StringBuilder()
            logMessage.append(tag)
                .append(": ")
                .append(message)

            Log.debug(logMessage.toString())
        }
    }
}
